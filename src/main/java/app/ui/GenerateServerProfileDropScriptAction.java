/*
 * Produces the drop statement for the server profile selected in the workspace and keeps it in
 * script. script stays null if the selection, its connection or profile, or the server profile
 * itself cannot be found. performAction reads the conditional-drop option and the indent setting,
 * and gets the identifier quote strings for the connection profile. It then looks the server
 * profile up by object name and passes everything to the drop builder.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateServerProfileDropScriptAction extends AppAction {

 /**
  * Output of the last performAction, or null when that run ended early.
  */
 protected String script = null;

 public GenerateServerProfileDropScriptAction(String pName) {
  super(pName);
 }

 @Override
 public void performAction(WorkspaceFrame frame, ActionEvent e) {
  boolean useConditionalDrop = OptionSettings.getPropertyBool(
    "scripts.useconditionaldrop", false);

  // Reset first so every early return leaves script null.
  script = null;

  ObjectIdentity2 info = ProfileNodeInfoFactory.createConnectionInfo(frame);

  if (info == null) {
   return;
  }

  if (info.connection == null || info.profile == null) {
   return;
  }

  // Only the scripts.spaceindent key is read from these settings.
  Properties p = ProductSettings.getInstance2().getProperties();

  String sep = info.profile.getStatementSeparator();
  String sSpaces = p.getProperty("scripts.spaceindent", "4");
  // The newline-plus-tab default stays when the setting is not an integer. "4" gives a newline
  // followed by four spaces.
  String spaces = "\n" + "\t";

  try {
   int space = Integer.parseInt(sSpaces);
   spaces = "\n" + ProductSettings.repeatChar(' ', space);
  } catch (Exception exx) {
   // do nothing
  }

  StringBuilder sb = new StringBuilder();
  StringBuilder sb2 = new StringBuilder();

  boolean qualify = DbVendorSettings.isQualifyObjectSupported(info.profile);
  // sb and sb2 are filled for this profile and passed to the drop builder as strings.
  DbVendorSettings
    .appendQuoteIdentifier(info.profile, sb, sb2);

  // The lookup uses the connection profile, the live connection and the selected object's name; no
  // database or schema is passed.
  ServerProfile entity = ProfileLoader.findProfile(
    info.profile, info.connection, info.objectName);

  if (entity == null) {
   return;
  }

  String dropScript = ProfileSqlBuilder.dropProfileSql(info.profile, entity,
    spaces, sb.toString(), sb2.toString(), qualify,
    useConditionalDrop);

  // Layout: newline, drop statement, newline, the profile's separator, newline.
  script = "\n" + dropScript + "\n" + sep + "\n";
 }
}
