/*
 * Opens the backup dialog in create mode for the current tree node's connection and profile, and
 * refreshes the selected tree node when the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBackupNewAction
    extends AppAction
{
    public ManageBackupNewAction()
    {
        super("MANAGE_BACKUP_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e)
    {
        // The target is resolved from the frame each time the action runs; this class keeps no
        // state between invocations.
        ObjectIdentity2 objectIdentity = BackupNodeInfoFactory.resolveTarget(workspaceFrame);

        // Returns without any message when there is no target or it lacks a connection or profile.
        if (objectIdentity == null)
        {
            return;
        }

        if (objectIdentity.connection == null ||
            objectIdentity.profile == null)
        {
            return;
        }

        BackupDialog backupDialog = new BackupDialog(workspaceFrame, objectIdentity.profile, objectIdentity.connection, null, CommonSchemaDialog.MODE_CREATE);

        backupDialog.setVisible(true);

        // hasBeenSaved() is read as soon as setVisible returns, so the refresh depends on that
        // call blocking until the dialog closes. The cast needs docked frame 0 to be a
        // TreeSelection.
        if (backupDialog.hasBeenSaved())
        {
            RefreshService.refreshSelectedNode((TreeSelection)workspaceFrame.getDockedFrame(0));
        }
    }
}
