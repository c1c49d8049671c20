/*
 * Builds the grant script for the object type in the workspace context and stores it in
 * generatedScript. The run resolves the context, takes quoting and qualification from the profile,
 * and hands them with the statement separator and the "Object Types" category to
 * ScriptUtils.generateScript. The indent is computed from settings as in the other script actions.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateObjectTypePermissionsGrantScriptAction extends AppAction
{
  protected String generatedScript = null;

  public GenerateObjectTypePermissionsGrantScriptAction(String id) {
    super(id);
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    // Cleared first so an early return leaves no script from an earlier run.
    generatedScript = null;
    ObjectIdentity2 identity = ContextInfoFactory.createFromContext(frame);
    // Settings are fetched through getProperties here, and before the identity is checked, so they
    // load even when the run returns early.
    Properties props = ProductSettings.getInstance2().getProperties();
    if (identity == null) {
      return;
    }if ((identity.connection == null) || (identity.profile == null))
      return;
    String stmterm = identity.profile.getStatementSeparator();
    // Indent width comes from the scripts.spaceindent setting, default 4. A value that does not
    // parse as an int leaves the indent as a newline and a tab; "2" gives a newline and two
    // spaces.
    String spaceindent = props.getProperty("scripts.spaceindent", "4");
    String startIndent = "\n\t";

    int spaceindentInt = 4;
    try {
      spaceindentInt = Integer.parseInt(spaceindent);
      startIndent = "\n" + ProductSettings.repeatChar(' ', spaceindentInt);
    }
    catch (Exception ex)
    {
    }
    StringBuilder startQuote = new StringBuilder();
    StringBuilder endQuote = new StringBuilder();
    boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported(identity.profile);
    DbVendorSettings.appendQuoteIdentifier(identity.profile, startQuote, endQuote);
    StringBuilder builder = new StringBuilder();

    // The "Object Types" category is the same one the create action uses for its optional
    // permissions. null is passed as the first argument, and the two builders go in themselves,
    // not their strings.
    builder.append(ScriptUtils.generateScript(null, identity, startQuote, endQuote, qualifyObject, stmterm, "Object Types"));

    // Set on each run that gets this far.
    this.generatedScript = builder.toString();
  }
}
