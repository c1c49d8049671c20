/*
 * Runs its steps in a fixed order: resolve the selected cluster, check the profile's drop
 * permission, ask for confirmation, let the superclass build the script, run it, and remove the
 * tree node only when the run succeeds. Each failed step returns at once, at most after showing
 * its own dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the selected Oracle cluster after confirmation and removes its tree node. The DROP
 * statement is the one the cluster's drop script shows.
 */
public class DropClusterAction extends CreateScriptAction
{
	public DropClusterAction()
	{
		super("SCHEMA_CLUSTER_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		ObjectIdentity2 info = SchemaContextFactory.resolveContext(owner);
		// Without a resolved object, connection or profile the action returns quietly, with no
		// message.
		if (info == null || info.connection == null || info.profile == null) return;
		// The property defaults to true, so a profile that never sets it allows drops.
		if (!info.profile.getPropertyBool("property.visualeditingdrop", true))
		{
			DialogUtils.showOptionDialog(owner, Messages.get("SchemaClusterDrop.Msg-PermissionFail",
					"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Any answer but Yes, including closing the dialog, cancels the drop.
		if (DialogUtils.showOptionDialog(owner, Messages.getFormatted("SchemaClusterDrop.Msg-Confirm",
				"Are you sure you want to DROP the cluster {0}.{1}?", info._schema, info.objectName),
				Messages.get("SchemaClusterDrop.OptionPanetitle-Title", "Drop Cluster"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;
		// The superclass call fills script, so script is read only after this call.
		super.performAction(owner, e);
		if (script == null) return;
		// When runStatements reports failure, the node stays in the tree.
		if (!SqlBatchRunner.runStatements(owner, info.profile, info.connection, true, script)) return;
		// Docked frame 0 is cast to TreeSelection, so the tree must be the first docked frame.
		RefreshService.removeSelectedNode((TreeSelection) owner.getDockedFrame(0));
	}
}
