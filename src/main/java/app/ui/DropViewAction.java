/*
 * Asks for confirmation and then drops the database view selected in the workspace tree, removing
 * its tree node on success. The drop only happens when the connection profile allows drops;
 * otherwise an error dialog explains how to change the permission.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropViewAction extends AppAction
{

	public DropViewAction()
	{
		super("SCHEMA_VIEW_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent evt2)
	{
		// Stops silently if the selected tree node cannot be resolved or has no open connection or
		// profile.
		ObjectIdentity2 info = ViewInfoFactory.buildViewInfo(owner);
		if ( info == null ) return;
		if ( (info.connection == null) || (info.profile == null) ) return;
		// retrieve the view definition
		ViewEntry view0 = MetadataLoader.getViewDefinition(info.profile, info.connection, info._database,
				info._schema, info.objectName);
		// A view whose definition cannot be loaded is treated as absent, so no dialog is shown.
		if ( view0 == null ) return;
		// The permission property defaults to true, so drops are allowed unless a profile turns
		// them off.
		if ( info.profile.getPropertyBool("property.visualeditingdrop", true) )
		{
			String message = Messages.getFormatted("SchemaViewDrop.Msg-Confirm",
					"Are you sure you want to DROP the view \'{0}.{1}\'?", view0._schema, view0._name); //$NON-NLS-1$ //$NON-NLS-2$
			String title = Messages.get("SchemaViewDrop.OptionPanetitle-Title", "Drop View"); //$NON-NLS-1$ //$NON-NLS-2$
			// Any answer other than Yes, including closing the dialog, aborts before any SQL is
			// built.
			if ( DialogUtils.showOptionDialog(owner, message, title, JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION ) return;
			// The first marker opens a quoted identifier and the second closes it.
			String[] quotes = SqlStatementUtil.quoteMarkers(info.profile);
			String term = "GO"; //$NON-NLS-1$
			boolean ok = true;
			String drop_sql = ViewSqlBuilder.dropViewSql(info.profile, view0, term, quotes[0], quotes[1], true, false);
			// On failure the tree is left unchanged.
			ok = SqlBatchRunner.runStatements(owner, info.profile, info.connection, true, drop_sql);
			if ( !ok ) return;
			// Docked frame 0 is cast to the schema tree; the dropped view's node is removed
			// without reloading the tree.
			TreeSelection comp = (TreeSelection) owner.getDockedFrame(0);
			RefreshService.removeSelectedNode(comp);
		}
		else
		{
			String message = Messages.get("SchemaViewDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."); //$NON-NLS-1$ //$NON-NLS-2$
			DialogUtils.showOptionDialog(owner, message, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
