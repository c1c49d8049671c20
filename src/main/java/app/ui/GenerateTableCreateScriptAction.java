/*
 * Builds the create script for the table selected in the workspace and stores it in script. The
 * create can be preceded by a drop and followed by ScriptUtils.generateScript output.
 * performAction reads the columns, then the indexes and constraints, and concatenates the
 * statements into cr. dropFirst decides whether the drop is included, so a subclass can force it
 * on. script stays null when any input is missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateTableCreateScriptAction extends AppAction {
	/**
	 * Result of the latest run, or null when it ended early.
	 */
	protected String script = null;

	public GenerateTableCreateScriptAction(String actionKey) {
		super(actionKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		boolean conditionaldrop = OptionSettings.getPropertyBool(
				"scripts.useconditionaldrop", false);

		// Cleared first so every early return leaves script null.
		this.script = null;
		ObjectIdentity2 error = TableNodeInfoFactory.buildObjectInfo(frame);
		// Returns silently when nothing is selected, when there is no connection or profile, or
		// when column metadata cannot be read.
		if (error == null) {
			return;
		}
		if ((error.connection == null) || (error.profile == null)) {
			return;
		}
		Properties settings = ProductSettings.getInstance().getProperties();
		String terminator = error.profile.getStatementSeparator();
		String sIndentSize = settings.getProperty("scripts.spaceindent", "4");
		String sindent = "\n\t";
		int indentSize = 4;
		try {
			// A numeric scripts.spaceindent gives a newline plus that many spaces, so "2" gives
			// "\n  ". A non-numeric value keeps "\n\t".
			indentSize = Integer.parseInt(sIndentSize);
			sindent = "\n" + ProductSettings.repeatChar(' ', indentSize);
		} catch (Exception exc) {
		}
		// schemaName and tablespaceName receive the identifier quoting from appendQuoteIdentifier
		// and are passed on as the quote parts.
		StringBuilder schemaName = new StringBuilder();
		StringBuilder tablespaceName = new StringBuilder();
		boolean qualifyTableNames = DbVendorSettings
				.isQualifyObjectSupported(error.profile);
		DbVendorSettings.appendQuoteIdentifier(error.profile, schemaName,
				tablespaceName);

		TableInfo2 metaInfo = ColumnReader.readColumnsChecked(error.profile,
				error.connection, error._database, error._schema,
				error.objectName, false, true, true);
		if (metaInfo == null) {
			return;
		}
		// The index and constraint loaders return the metaInfo used from here on.
		metaInfo = IndexLoader.loadTableIndexes(error.profile, error.connection, metaInfo);
		metaInfo = ConstraintLoader.resolveWithDba(error.profile, error.connection,
				metaInfo);

		// The script starts with a line separator. Each statement is followed by separator,
		// terminator and separator.
		String cr = lineSeparator;
		// When scripts.dropncreate is set, the drop statement comes before the create.
		if (dropFirst()) {
			cr = cr
					+ SqlStatements.dropTable(error.profile, metaInfo, sindent,
							schemaName.toString(), tablespaceName.toString(),
							qualifyTableNames, conditionaldrop);
			cr = cr + lineSeparator + terminator
					+ lineSeparator;
		}
		// The create gets false for its fifth argument, where the full-script action passes true.
		cr = cr
				+ SqlStatements.createTable(error.profile, metaInfo, terminator,
						sindent, false, schemaName.toString(),
						tablespaceName.toString(), qualifyTableNames);

		cr = cr + lineSeparator + terminator
				+ lineSeparator;
		String tableType = "Tables";
		// generateScript output is added only when scripts.createincludesperms is true. It
		// receives the quote builders themselves, not their strings.
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {
			cr = cr
					+ ScriptUtils.generateScript(null, error, schemaName,
							tablespaceName, qualifyTableNames, terminator,
							tableType);
		}
		this.script = cr;
	}

	/** Whether the drop statement comes before the create: the scripts.dropncreate option. */
	protected boolean dropFirst() {
		// The option is read on every call, so a change takes effect on the next run.
		return OptionSettings.getPropertyBool("scripts.dropncreate", false);
	}
}
