/*
 * Builds an alter-function script for the function chosen in the workspace and stores it in
 * generatedScript. It reads the indentation setting and the profile's quoting and qualification
 * rules, finds the function, loads its parameters, and asks RoutineScripts for the statement text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class SqlScriptAction
    extends AppAction {

  protected String generatedScript = null;

  public SqlScriptAction(String s) {
    super(s);
  }

  @Override
  public void performAction(final WorkspaceFrame context, final ActionEvent e) {
    // Reset first, so any early return below leaves generatedScript null.
    generatedScript = null;
    ObjectIdentity2 oi = FunctionInfoBuilder.fromContext(context);
    if (oi == null) {
      return;
    }
    if (oi.connection == null || oi.profile == null) {
      return;
    }

    Properties props = ProductSettings.getInstance2().getProperties();
    String term = oi.profile.getStatementSeparator();
    String space = props.getProperty("scripts.spaceindent", "4");
    int iSpace = 4;
    try {
      // A setting of "4" gives a newline plus four spaces. A value that won't parse, such as "x",
      // falls back to a newline plus a tab.
      iSpace = Integer.parseInt(space);
      space = "\n" + ProductSettings.repeatChar(' ', iSpace);
    }
    catch (Exception ex) {
      space = "\n\t";
    }

    StringBuilder quoteBegin = new StringBuilder();
    StringBuilder quoteEnd = new StringBuilder();
    boolean qualify = DbVendorSettings.isQualifyObjectSupported(oi.profile);
    DbVendorSettings.appendQuoteIdentifier(oi.profile, quoteBegin, quoteEnd);

    String body = null;
    FunctionDefinition proc = null;
    // DB2 LUW looks the function up by signature, and every other database looks it up by name.
    // Both calls receive the signature.
    if (oi.profile.isDb2Luw()) {
      proc = RoutineFinder.findFunctionBySignature(
          oi.profile, oi.connection, oi._database, oi._schema, oi.objectName,
          oi.signature);
    }
    else {
      proc = RoutineFinder.findFunctionByName(
          oi.profile, oi.connection, oi._database, oi._schema, oi.objectName,
          oi.signature);
    }

    if (proc == null) {
      return;
    }
    // The parameters have to be loaded before the script is generated, so the declarations can
    // include them.
    proc = (FunctionDefinition) RoutineParamLoader.loadParameters(
        oi.profile, oi.connection, proc);
    body = RoutineScripts.alterFunctionScript(
        oi.profile, proc, space, quoteBegin.toString(), quoteEnd.toString(),
        qualify);

    // When the body already ends in ";" and the separator is ";", no second separator is added.
    // "ALTER ...;" therefore becomes "\nALTER ...;\n".
    if (body != null && body.endsWith(";") && term.equals( ";")) {
      generatedScript = "\n" + body + "\n";
    }
    else {
      generatedScript = "\n" + body + "\n" + term + "\n";
    }
  }
}
