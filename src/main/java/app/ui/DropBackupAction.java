/*
 * Drops a backup device chosen in the workspace tree. It resolves the selected node and looks up
 * the device through the node's profile and connection. It then asks the user to confirm, builds a
 * drop script separated by GO, and runs it. Only when the batch succeeds is the node removed from
 * the tree. A missing piece or a declined prompt ends the action without any message.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropBackupAction extends AppAction
{
	public DropBackupAction()
	{
		super("MANAGE_BACKUP_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e)
	{
		ObjectIdentity2 parentData = BackupNodeInfoFactory.resolveTarget(owner);

		if ( parentData == null )
		{
			return;
		}

		// Without both a connection and a profile, the device can be neither looked up nor
		// dropped.
		if ( parentData.connection == null || parentData.profile == null )
		{
			return;
		}

		BackupDevice device =
			BackupReader.findDevice(parentData.profile, parentData.connection, parentData.objectName);

		if ( device == null )
		{
			return;
		}

		// Confirm drop

		int option =
			DialogUtils.showOptionDialog(
				owner,
				Messages.getFormatted("ManageBackupDrop.msgConfirmDropBackup", "Are you sure you want to DROP the backup {0}?", device._name),
				Messages.get("ManageBackupDrop.titleDropBackup", "Drop Backup"),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		// Any other result cancels the drop.
		if ( option != JOptionPane.YES_OPTION ) // Yes
		{
			return;
		}

		String [] quoteMarkers =
			SqlStatementUtil.quoteMarkers(parentData.profile);

		String lo = quoteMarkers[0];
		String hi = quoteMarkers[1];
		String lq = quoteMarkers[2];
		String rq = quoteMarkers[3];

		String sqlCommand =
			ScriptTextBuilder.dropDeviceScript(parentData.profile, device, "GO",
				lo, hi, true, false);

		boolean result =
			SqlBatchRunner.runStatements(owner, parentData.profile, parentData.connection, true, sqlCommand);

		if ( ! result )
		{
			return;
		}

		// This line is reached only after runStatements returns true, so a failed drop leaves the
		// tree unchanged.
		RefreshService.removeSelectedNode((TreeSelection)owner.getDockedFrame(0));
	}
}
