/*
 * Drop action for a server role that resolves the selected principal, checks the drop permission
 * and confirms. It then runs script after the inherited principal action has run, and removes the
 * tree node on success.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected server role after confirmation and removes its tree node. The statements
 * are the ones the role's drop script shows.
 */
public class DropServerRoleAction extends PrincipalDropScriptAction
{
	public DropServerRoleAction()
	{
		super("MANAGE_SERVERROLE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		ObjectIdentity2 info = SelectionContextResolver.resolve(owner);
		if (info == null || info.connection == null || info.profile == null) return;
		// A profile without this property counts as allowed, because true is passed as the
		// default.
		if (!info.profile.getPropertyBool("property.visualeditingdrop", true))
		{
			DialogUtils.showOptionDialog(owner, Messages.get("ManageServerRoleDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (DialogUtils.showOptionDialog(owner, Messages.getFormatted("ManageServerRoleDrop.msgConfirmDropRole",
				"Are you sure you want to DROP the role {0}?", info.objectName),
				Messages.get("ManageServerRoleDrop.titleDropRole", "Drop Role"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;
		super.performAction(owner, e);
		if (script == null) return;
		// When runStatements returns false, the node stays, so a failed drop still shows the role
		// in the tree.
		if (!SqlBatchRunner.runStatements(owner, info.profile, info.connection, true, script)) return;
		RefreshService.removeSelectedNode((TreeSelection) owner.getDockedFrame(0));
	}
}
