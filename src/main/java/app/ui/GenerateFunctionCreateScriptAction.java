/*
 * Builds the create script for the function selected in the tree and leaves it in script. The
 * function is found through the node identity and its parameters are loaded onto it. Up to three
 * parts are then appended in order: an optional drop statement, the create statement and optional
 * permission statements. The options scripts.useconditionaldrop, scripts.dropncreate and
 * scripts.createincludesperms are read on every run.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 *
 * Provides create function sql script for selected function.
 *
 */
public class GenerateFunctionCreateScriptAction extends AppAction {

  protected String script = null;

  public GenerateFunctionCreateScriptAction(String text) {
    super(text);
  }

  @Override
  public void performAction(WorkspaceFrame cc, ActionEvent x) {
    boolean conditionaldrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

    // Cleared before any check, so each early return leaves script null instead of the previous
    // function's text.
    script = null;

    ObjectIdentity2 sev = FunctionInfoBuilder.fromContext(cc);
    if (sev == null) return;

    if (sev.connection == null || sev.profile == null) return;

    Properties settings = ProductSettings.getInstance2().readProperties();

    String separator = sev.profile.getStatementSeparator();
    // The setting is a count of spaces: "4" gives a newline plus four spaces. Text that is not a
    // number falls back to a newline plus a tab.
    String indent = settings.getProperty("scripts.spaceindent", "4");
    try {
      indent = "\n" + ProductSettings.repeatChar(' ', Integer.parseInt(indent));
    } catch (Exception ex) {
      // This reset is needed because indent still holds the raw setting text when parseInt or
      // repeatChar fails. Without it, that text would become the indent.
      indent = "\n\t";
    }

    StringBuilder open = new StringBuilder();
    StringBuilder close = new StringBuilder();
    boolean isPrefix = DbVendorSettings.isQualifyObjectSupported(sev.profile);
    DbVendorSettings.appendQuoteIdentifier (sev.profile, open, close);

    FunctionDefinition routine = null;

    // DB2 LUW functions are resolved by signature; other platforms are resolved by name. Both use
    // paramTypes.
    if (sev.profile.isDb2Luw()) {
      routine = RoutineFinder.findFunctionBySignature(sev.profile, sev.connection,
        sev._database, sev._schema, sev.objectName, sev.paramTypes);
    } else {
      routine = RoutineFinder.findFunctionByName(sev.profile, sev.connection,
        sev._database, sev._schema, sev.objectName, sev.paramTypes);
    }
    if (routine == null) return;

    // The loaded result is cast back to FunctionDefinition and replaces the found routine, so
    // every later script step sees the parameters.
    routine = (FunctionDefinition)RoutineParamLoader.loadParameters(sev.profile, sev.connection, routine);

    // Starts with the inherited lineSeparator, so the script always opens on a new line.
    StringBuilder create = new StringBuilder(lineSeparator);

    // The drop statement, when enabled, comes before the create. Each statement is followed by the
    // separator on its own line.
    if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
      create.append(RoutineScripts.dropFunctionScript(sev.profile, routine, indent, open.toString(), close.toString(), isPrefix, conditionaldrop));
      create.append(lineSeparator).append(separator).append(lineSeparator);
    }

    create.append(RoutineScripts.createFunctionScript(sev.profile, routine, indent, open.toString(), close.toString(), isPrefix));
    create.append(lineSeparator).append(separator).append(lineSeparator);

    // Permission statements are added only after the create statement.
    if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
      // Unlike the statements above, the permission text gets no separator appended here. Instead,
      // generateScript receives the separator and the quote builders themselves.
      create.append(ScriptUtils.generateScript(routine, sev, open, close, isPrefix, separator, "Functions"));
    }

    script = create.toString();
  }

}
