/*
 * Finds the selected routine by its specific identity, which includes the package name and
 * parameter types, and loads its parameters. It then stores the alter-options statement, wrapped
 * with the profile's statement separator, in generatedScript. The node, connection, profile and
 * routine are checked in that order, and a failure at any step returns early with generatedScript
 * null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds an alter-options script for the selected routine into generatedScript.
 */
public class GenerateFunctionExecuteBindScriptAction extends AppAction {

	protected String generatedScript = null;

	public GenerateFunctionExecuteBindScriptAction(String id) {
		super(id);
	}

	@Override
	public void performAction(WorkspaceFrame ctx, ActionEvent evt) {
		// Reset first, so every early return leaves generatedScript null for callers.
		generatedScript = null;
		ObjectIdentity2 fi = FunctionInfoBuilder.fromContext(ctx);
		if (fi == null) {
			return;
		}

		if (fi.connection == null || fi.profile == null) {
			return;
		}

		Properties props = ProductSettings.getInstance2().readProperties();
		String terminator = fi.profile.getStatementSeparator();
		String spaceindent = props.getProperty("scripts.spaceindent", "4");
		String linefeed = "\n\t";
		// A non-numeric setting keeps the tab indent. A setting of "2" gives a newline followed by
		// two spaces.
		int i = 4;
		try {
			i = Integer.parseInt(spaceindent);
			linefeed = "\n" + ProductSettings.repeatChar(' ', i);
		} catch (Exception ex) {
			// not a number: keep the tab indent
		}

		StringBuilder lq = new StringBuilder();
		StringBuilder rq = new StringBuilder();
		boolean qualifySupported = DbVendorSettings.isQualifyObjectSupported(fi.profile);
		// Fills lq and rq with the profile's identifier quote strings, which are passed on as
		// text.
		DbVendorSettings.appendQuoteIdentifier(fi.profile, lq, rq);

		// This lookup also takes the node's package name along with the database, schema, name and
		// parameter types. A null result means no routine matched.
		FunctionDefinition function = RoutineFinder.findFunctionBySpecific(fi.profile, fi.connection, fi._database, fi._schema,
				fi.packageName, fi.objectName, fi.paramTypes);
		if (function == null) {
			return;
		}

		// Parameters are loaded onto the found routine before the script is generated from it.
		function = (FunctionDefinition) RoutineParamLoader.loadParameters(fi.profile, fi.connection, function);
		// Uses the indent, quote strings and qualify flag prepared above, so a change to any of
		// them changes the layout of the statement.
		String base = RoutineScripts.getAlterOptionsScript(fi.profile, function, linefeed, lq.toString(), rq.toString(),
				qualifySupported, null);
		// Shaped as a newline, the script, a newline, the terminator and a newline, e.g. "\nALTER
		// ...\n;\n".
		generatedScript = "\n" + base + "\n" + terminator + "\n";
	}

}
