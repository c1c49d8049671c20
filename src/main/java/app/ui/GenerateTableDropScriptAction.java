/*
 * Builds the drop statement for the selected table without reading any metadata. A TableInfo2 is
 * made from the selection's database, schema and name. SqlStatements.dropTable renders it with the
 * indent, the identifier quoting and the conditional-drop option. script stays null when the
 * selection, connection or profile is missing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the DROP TABLE script of the selected table into script.
 */
public class GenerateTableDropScriptAction extends AppAction {
	/**
	 * Null until a run passes the selection checks.
	 */
	protected String script = null;

	public GenerateTableDropScriptAction(String actionKey) {
		super(actionKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		boolean conditionaldrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first so every early return leaves script null.
		this.script = null;
		ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(frame);
		if (info == null || info.connection == null || info.profile == null) {
			return;
		}
		Properties settings = ProductSettings.getInstance2().readProperties();
		String terminator = info.profile.getStatementSeparator();
		String sindent = "\n\t";
		// A missing setting reads as "4". If the value does not parse, parseInt throws before
		// sindent is reassigned, so the newline-plus-tab default stays.
		try {
			// A numeric scripts.spaceindent gives a newline plus that many spaces.
			sindent = "\n" + ProductSettings.repeatChar(' ', Integer.parseInt(settings.getProperty("scripts.spaceindent", "4")));
		} catch (Exception exc) {
		}
		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		boolean qualifyTableNames = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, openQuote, closeQuote);

		// No columns are read; this table object holds only the database, schema and name.
		TableInfo2 table = new TableInfo2(info._database, info._schema, info.objectName);
		this.script = lineSeparator
				+ SqlStatements.dropTable(info.profile, table, sindent, openQuote.toString(),
						closeQuote.toString(), qualifyTableNames, conditionaldrop)
				+ lineSeparator + terminator + lineSeparator;
	}
}
