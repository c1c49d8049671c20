/*
 * Reads the selected table's columns and turns them into an UPDATE statement through
 * SqlStatements.update, leaving the text in the script field. The context comes from
 * TableNodeInfoFactory. The indent comes from the scripts.spaceindent setting, and quoting and
 * owner qualification come from the profile's vendor settings.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds an UPDATE script for the selected table; an early return leaves script null.
 */
public class UpdateScriptBaseAction extends AppAction
{
	protected String script = null;

	public UpdateScriptBaseAction(String actionName)
	{
		super(actionName);
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		this.script = null;
		ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(cp);
		if (info == null) return;

		if (info.connection == null || info.profile == null) return;

		Properties props = ProductSettings.getInstance2().readProperties();

		// The separator follows the statement; for example ";" gives a newline, the statement,
		// then a newline, ";" and a newline.
		String statementSeparator = info.profile.getStatementSeparator();
		String spaceIndent = props.getProperty("scripts.spaceindent", "4");
		String newline = "\n\t";
		// "4" gives a newline followed by four spaces; a non-numeric value keeps "\n\t".
		try {
			int nSpaces = Integer.parseInt(spaceIndent);
			newline = "\n" + ProductSettings.repeatChar(' ', nSpaces);
		} catch (Exception ex) {
			// use default
		}

		// appendQuoteIdentifier fills leftID and rightID from the profile, and they reach
		// SqlStatements.update as strings.
		StringBuilder leftID = new StringBuilder();
		StringBuilder rightID = new StringBuilder();
		boolean appendOwner = true;
		appendOwner = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, leftID, rightID);

		TableInfo2 table;
		table = ColumnReader.readColumnsChecked(info.profile, info.connection,
				info._database, info._schema, info.objectName,
				false, true, true);
		// No script is built when the table's columns cannot be read.
		if (table == null) return;

		// This local script hides the field; only the field assignment below is kept.
		String script = SqlStatements.update(info.profile, table, newline,
			leftID.toString(), rightID.toString(),
			appendOwner);

		// append the statement separator: e.g. GO or ;
		this.script = "\n" + script + '\n' + statementSeparator + '\n';
	}
}
