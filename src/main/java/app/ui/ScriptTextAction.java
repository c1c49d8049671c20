/*
 * Builds a script from the package body source of the object selected in a WorkspaceFrame and
 * stores it in scriptText, using indent, quoting and statement-separator settings for the selected
 * connection's profile.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ScriptTextAction extends AppAction {
  protected String scriptText = null;

  public ScriptTextAction(String actionCommand) {
    super(actionCommand);
  }

  public void performAction(WorkspaceFrame context, ActionEvent ae) {
    // Cleared first so any early return below leaves scriptText null instead of the previous run's
    // script.
    scriptText = null;

    ObjectIdentity2 ident = SelectionResolver.resolveSelection(context);
    if (ident == null)
      return;

    if (ident.connection == null || ident.profile == null)
      return;

    Properties props = ProductSettings.getInstance().readProperties();
    String endOfStatement = ident.profile.getStatementSeparator();
    String spaceIndent = props.getProperty("scripts.spaceindent", "4"); // $NON-NLS$
    // The tab indent is kept when scripts.spaceindent does not parse; the default value 4 gives a
    // newline followed by four spaces.
    String indent = "\n\t";

    try {
      int numSpaces = Integer.parseInt(spaceIndent);
      indent = "\n" + ProductSettings.repeatChar(' ', numSpaces);
    }
    catch (Exception ex) {
    }

    StringBuilder quotedDbName = new StringBuilder();
    StringBuilder quotedSchemaName = new StringBuilder();
    boolean useQualifiedObjectName = DbVendorSettings.isQualifyObjectSupported(ident.profile);
    // Both builders are filled in here and read back as strings when the SQL is written.
    DbVendorSettings.appendQuoteIdentifier(ident.profile, quotedDbName, quotedSchemaName);

    PackageBody procedure = PackageBodyQueries.getPackageBodySource(ident.profile, ident.connection, ident._database, ident._schema, ident.objectName);
    if (procedure == null)
      return;

    String procedureSql = PackageSqlWriter.createOrReplacePackageSql(ident.profile, procedure, indent, quotedDbName.toString(), quotedSchemaName.toString(), useQualifiedObjectName);

    // The SQL is framed by newlines and the separator sits on its own line after it.
    this.scriptText = "\n" + procedureSql + "\n" + endOfStatement + "\n";
  }

}
