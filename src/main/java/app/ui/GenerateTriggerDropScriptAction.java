/*
 * Builds the drop statement of the trigger selected in the tree into generatedScript.
 * performAction checks the node, its connection and its profile, then derives the indent from
 * settings and the quote strings from the profile. It finds the trigger with
 * TriggerLoader.findTrigger and passes it to TriggerSqlBuilder.buildDrop. The
 * scripts.useconditionaldrop option decides whether that drop is conditional. Any missing piece
 * leaves generatedScript null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

public class GenerateTriggerDropScriptAction extends AppAction {
	/**
	 * Null until a run finds the trigger and builds its drop.
	 */
	protected String generatedScript = null;

	public GenerateTriggerDropScriptAction(String scriptKey) {
		super(scriptKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		boolean conditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first so an early return leaves null, not the previous script.
		generatedScript = null;

		ObjectIdentity2 node = TriggerInfoFactory.createTriggerInfo(frame);
		if (node == null)
			return;

		Connection connection = node.connection;
		if (connection == null)
			return;

		ConnectionProfile profile = node.profile;
		if (profile == null)
			return;

		Properties props = ProductSettings.getInstance2().readProperties();

		StringBuilder beginQuote = new StringBuilder();
		StringBuilder endQuote = new StringBuilder();

		// Appended after the drop statement as its terminator.
		String terminateScriptStr = profile.getStatementSeparator();
		String identIndent = "\n\t";
		// Example: "4" gives a newline followed by four spaces. A value that cannot be parsed
		// keeps "\n\t".
		String indentStr = props.getProperty("scripts.spaceindent", "4");

		try {
			int spaceIndent = Integer.parseInt(indentStr);
			identIndent = "\n" + ProductSettings.repeatChar(' ', spaceIndent);
		} catch (Exception Ex) {
			/* nop */
		}

		boolean bQualifiedName = DbVendorSettings.isQualifyObjectSupported(profile);
		DbVendorSettings.appendQuoteIdentifier(profile, beginQuote, endQuote);

		String beginQuoteStr = beginQuote.toString();
		String endQuoteStr = endQuote.toString();

		// Looked up by the node's database, schema and trigger name, plus the schema and name of
		// the table it belongs to.
		TriggerDef trigger = TriggerLoader.findTrigger(profile, connection, node._database, node._schema,
				node.objectName, node.tableSchema, node._tableName);
		if (trigger == null)
			return;

		String script = TriggerSqlBuilder.buildDrop(profile, trigger, identIndent, beginQuoteStr, endQuoteStr,
				bQualifiedName, conditionalDrop);

		// Result: newline, drop statement, newline, the profile's statement separator, newline.
		generatedScript = ("\n" + script + "\n" + terminateScriptStr + "\n");

	}

}
