/*
 * Resolves a backup target from the workspace frame. When the target has a connection and a
 * profile, and a device with its object name is found, it opens a backup-to-device dialog on that
 * connection.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBackupAction extends AppAction {
   public ManageBackupAction() {
      super("MANAGE_BACKUP_BACKUP");
   }

   @Override
   public void performAction(WorkspaceFrame parent, ActionEvent event) {
      ObjectIdentity2 pt = BackupNodeInfoFactory.resolveTarget(parent);
      if(pt == null) {
         return;
      } else if(pt.connection != null && pt.profile != null) {
         BackupDevice device = null;
         device = BackupReader.findDevice(pt.profile, pt.connection, pt.objectName);
         if(device == null) {
            return;
         } else {
            // The dialog receives null rather than the device that was found, which serves only to
            // decide whether it opens.
            BackupToDeviceDialog dialog = new BackupToDeviceDialog(parent, pt.profile, pt.connection, (BackupDevice)null);
            dialog.setVisible(true);
         }
      }
   }
}
