/*
 * Builds a revoke script for the permissions on the selected package and stores it in script. The
 * run resolves connection info from the selection, takes quoting and qualification from the
 * profile, and calls ScriptUtils.generateScript with the "Packages" category and a trailing true.
 * The field is null after any early return.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GeneratePackagePermissionsRevokeScriptAction extends AppAction {

  /**
   * Stays null when perform returns early for lack of a connection or profile.
   */
  protected String script=null;
  
  public GeneratePackagePermissionsRevokeScriptAction(String name) {
    super(name);
  }
  
  @Override
  public void performAction(WorkspaceFrame parentFrame, ActionEvent e) {
    // Cleared first so an early return leaves no script from an earlier run.
    this.script = null;
    
    // The selection info is checked only after the settings are read below.
    ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(parentFrame);
    
    // Read before the null checks, so settings load even when the action returns early.
    Properties settings = ProductSettings.getInstance2().readProperties();
    
    if (info == null)
      return;
    
    if (info.connection == null || info.profile == null) {
      return;
    }

    String statementSeparator = info.profile.getStatementSeparator();
    
    String spaceIndent = settings.getProperty("scripts.spaceindent", "4");
    
    String lineSeparator = "\n\t";

    // indent holds the parsed width, but only lineSeparator is derived from it.
    int indent = 4;

    // A non-numeric indent setting leaves indent at 4 and lineSeparator as "\n\t". A setting of
    // "2" gives "\n" followed by two spaces.
    try {
      indent = Integer.parseInt(spaceIndent);
      lineSeparator = "\n" + ProductSettings.repeatChar(' ', indent);
    } catch (Exception exc) {
    }

    StringBuilder quote1 = new StringBuilder();
    StringBuilder quote2 = new StringBuilder();
    
    boolean supportsQualifyObject = DbVendorSettings.isQualifyObjectSupported(info.profile);
    // Both builders are filled with the quote strings for this profile.
    DbVendorSettings.appendQuoteIdentifier(info.profile, quote1, quote2);
      
    StringBuilder script = new StringBuilder();

    // The trailing true is the only argument here that the grant actions do not pass. null goes
    // first, and the two builders themselves are passed, not their strings.
    script.append(ScriptUtils.generateScript(null, info, quote1, quote2, supportsQualifyObject, statementSeparator, "Packages", true));
    
    // The local builder shadows the field, so the result is stored explicitly.
    this.script=script.toString();
    
  }

}
