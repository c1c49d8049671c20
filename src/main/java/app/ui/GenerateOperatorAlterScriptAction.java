/*
 * Builds an alter script for the operator in the workspace context and stores it in
 * generatedScript. Node info from NodeInfoBuilder2 supplies the profile, connection and object
 * name. A SqlExecutor wraps the profile and connection for the operator lookup, and
 * OperatorScriptBuilder renders the script from the TableDef it returns. The result is then
 * wrapped with the statement separator.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateOperatorAlterScriptAction extends AppAction
{
  protected String generatedScript = null;

  public GenerateOperatorAlterScriptAction(String command)
  {
    super(command);
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent ev)
  {
    // Cleared first so a caller reading generatedScript after an early return sees null rather
    // than the previous script.
    generatedScript = null;
    // The node info, its connection and its profile are checked together in one condition below.
    ObjectIdentity2 ci = NodeInfoBuilder2.buildNodeInfo(cp);

    if (ci == null || ci.connection == null || ci.profile == null)
      return;

    Properties props = ProductSettings.getInstance2().readProperties();
    String statementSeparator = ci.profile.getStatementSeparator();
    String spaceIndentProp = props.getProperty("scripts.spaceindent", "4");
    String scriptHelpInfoPrefix = "\n\t";
    int spaceIndent = 4;

    // An invalid indent setting keeps the defaults: an indent of 4 and a newline-plus-tab prefix.
    try 
    {
      spaceIndent = Integer.parseInt(spaceIndentProp);
      scriptHelpInfoPrefix = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
    }
    catch (Exception e)
    {
    }

    StringBuilder sb = new StringBuilder();
    StringBuilder delims = new StringBuilder();
    boolean fullyQualifiedNames = DbVendorSettings.isQualifyObjectSupported(ci.profile);
    DbVendorSettings.appendQuoteIdentifier(ci.profile, sb, delims);
    // The executor is built from the same profile and connection that the null check above
    // guaranteed.
    SqlExecutor executor = new SqlExecutor(ci.profile, ci.connection);
    // Only the object name is used for the lookup, with false as the third argument; database and
    // schema are not passed.
    TableDef tableDef = OperatorQueries.findOperator(executor, ci.objectName, false);

    if (tableDef == null)
      return;

    // The script builder receives null in the third position, followed by the two quote strings
    // and the qualify flag.
    String script = OperatorScriptBuilder.generateUpdateScript(ci.profile, tableDef, null, sb.toString(), delims.toString(), fullyQualifiedNames);
    // The script is wrapped in newlines and ends with the profile's statement separator on its own
    // line.
    generatedScript = "\n" + script + "\n" + statementSeparator + "\n";
  }

}
