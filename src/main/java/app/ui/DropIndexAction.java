/*
 * Drop action for an index that resolves the selected node's connection, checks the profile's drop
 * permission and asks for confirmation. It then runs the statements held in the inherited script
 * field and removes the node from the tree. Each step can end the action early, and the tree node
 * is removed only after the statements ran successfully.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected index after confirmation and removes its tree node. The DROP statement is
 * the one the index's drop script shows.
 */
public class DropIndexAction extends GenerateIndexDropScriptAction
{
	public DropIndexAction()
	{
		super("SCHEMA_INDEX_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		ObjectIdentity2 info = IndexNodeInfoBuilder.buildNodeInfo(owner);
		// Without a node, a connection or a profile there is nothing to run against, so the action
		// returns without any message.
		if (info == null || info.connection == null || info.profile == null) return;
		if (!info.profile.getPropertyBool("property.visualeditingdrop", true))
		{
			DialogUtils.showOptionDialog(owner, Messages.get("SchemaIndexDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (DialogUtils.showOptionDialog(owner, Messages.getFormatted("SchemaIndexDrop.Msg-Confirm",
				"Are you sure you want to DROP the index {0}?", info.objectName),
				Messages.get("SchemaIndexDrop.OptionPanetitle-Title", "Drop Index"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;
		// script is read only after this inherited call has run; if it is still null, nothing is
		// executed and the node stays in the tree.
		super.performAction(owner, e);
		if (script == null) return;
		if (!SqlBatchRunner.runStatements(owner, info.profile, info.connection, true, script)) return;
		RefreshService.removeSelectedNode((TreeSelection) owner.getDockedFrame(0));
	}
}
