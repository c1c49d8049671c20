/*
 * Drop action for a table that resolves the selected node, reads the table's columns, checks the
 * profile's drop permission and asks for confirmation. It then builds the DROP TABLE statement
 * itself and runs it. The tree node is removed only when the statement batch succeeds.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected table after confirmation and removes its tree node.
 */
public class DropSchemaTableAction extends AppAction
{
	public DropSchemaTableAction()
	{
		super("SCHEMA_TABLE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		ObjectIdentity2 info = TableNodeInfoFactory.buildObjectInfo(owner);
		if (info == null || info.connection == null || info.profile == null) return;
		TableInfo2 table = ColumnReader.readColumnsChecked(info.profile, info.connection, info._database, info._schema,
				info.objectName, false, true, true);
		// The table is read before the permission check, so a table that cannot be read ends the
		// action silently, before any permission message.
		if (table == null) return;
		if (!info.profile.getPropertyBool("property.visualeditingdrop", true))
		{
			DialogUtils.showOptionDialog(owner, Messages.get("SchemaTableDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (DialogUtils.showOptionDialog(owner, Messages.getFormatted("SchemaTableDrop.Msg-Confirm",
				"Are you sure you want to DROP the table {0}.{1}?", info._schema, info.objectName),
				Messages.get("SchemaTableDrop.OptionPanetitle-Title", "Drop Table"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;
		// The profile's quote markers wrap the names in the generated statement, quotes[0] opening
		// a name and quotes[1] closing it.
		String[] quotes = SqlStatementUtil.quoteMarkers(info.profile);
		String sql = SqlStatements.dropTable(info.profile, table, "\n\t", quotes[0], quotes[1], true, false);
		if (!SqlBatchRunner.runStatements(owner, info.profile, info.connection, true, sql)) return;
		RefreshService.removeSelectedNode((TreeSelection) owner.getDockedFrame(0));
	}
}
