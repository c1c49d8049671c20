/*
 * Generates a drop script for the package picked in the workspace selection and stores it in
 * generatedScript, where code that calls performAction can read it afterwards. The selection
 * supplies the connection, profile, database, schema and object name, and the package is looked up
 * with them. PackageSqlWriter then turns the package into SQL. It uses the configured indentation,
 * the profile's identifier quotes, whether the profile supports qualified names, and the
 * conditional-drop option.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the drop script of the selected package into generatedScript.
 */
public class GeneratedScriptAction extends AppAction {
	/**
	 * Null whenever the last performAction call produced no script, so readers must test it before
	 * use.
	 */
	protected String generatedScript = null;

	public GeneratedScriptAction(String actionCommand) {
		super(actionCommand);
	}

	@Override
	public void performAction(WorkspaceFrame wf, ActionEvent e) {
		boolean cond = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first so every early return leaves no script for callers.
		this.generatedScript = null;
		ObjectIdentity2 item = ConnectionInfoFactory.infoFromSelection(wf);
		if (item == null) {
			return;
		}
		if (item.connection == null || item.profile == null) {
			return;
		}
		Properties props = ProductSettings.getInstance2().readProperties();
		String endCommand = item.profile.getStatementSeparator();
		// Indent defaults to 4 spaces, and "2" gives a newline plus two spaces. A non-numeric
		// value keeps a newline plus tab.
		String indent = props.getProperty("scripts.spaceindent", "4");
		String baseIndent = "\n\t";
		try {
			int spaceCount = Integer.parseInt(indent);
			baseIndent = "\n" + ProductSettings.repeatChar(' ', spaceCount);
		} catch (Exception ignored) {
		}
		StringBuilder sb = new StringBuilder();
		StringBuilder se = new StringBuilder();
		// Result of the profile check for qualified object names, passed on to dropPackage
		// unchanged.
		boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(item.profile);
		// sb and se receive the identifier quote strings passed to dropPackage.
		DbVendorSettings.appendQuoteIdentifier(item.profile, sb, se);
		DbPackage pkg = PackageQueries.findPackage(item.profile, item.connection, item._database, item._schema,
				item.objectName);
		// No matching package means no script.
		if (pkg == null) {
			return;
		}
		String script = PackageSqlWriter.dropPackage(item.profile, pkg, baseIndent, sb.toString(), se.toString(),
				qualifyNames, cond);
		// Script framed by newlines, with the profile's statement separator on its own line.
		this.generatedScript = "\n" + script + "\n" + endCommand + "\n";
	}
}
