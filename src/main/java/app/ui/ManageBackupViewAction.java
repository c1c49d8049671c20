/*
 * Opens the properties dialog for the backup device behind the current workspace selection. It
 * resolves the selection to a profile, connection and object name, looks up the device by that
 * name, reads only its header, and shows BackupDialog in properties mode; a null at any step ends
 * the action quietly.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBackupViewAction extends AppAction
{
    public ManageBackupViewAction()
    {
        super("MANAGE_BACKUP_VIEW");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        final ObjectIdentity2 identity = BackupNodeInfoFactory.resolveTarget(frame);
        if (identity == null)
        {
            return;
        }
        // Nothing happens unless both connection and profile are present.
        if (identity.connection != null && identity.profile != null)
        {
            final BackupDevice backupDevice = BackupReader.findDevice(identity.profile, identity.connection, identity.objectName);
            if (backupDevice == null)
            {
                return;
            }
            final BackupDevice backupDevice2 = BackupReader.readHeaderOnly(identity.profile, identity.connection, backupDevice);
            if (backupDevice2 == null)
            {
                return;
            }
            new BackupDialog(frame, identity.profile, identity.connection, backupDevice2, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
            return;
        }
    }
}
