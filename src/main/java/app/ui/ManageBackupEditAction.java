/*
 * Opens the backup device dialog in alter mode for the device behind the current workspace
 * selection, after reading the device and then its header. Any lookup that comes back null ends
 * the action silently.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBackupEditAction extends AppAction {
  public ManageBackupEditAction() {
    super("MANAGE_BACKUP_EDIT");
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent a) {
    BackupDevice	device;
    BackupDevice	headerDevice;
    BackupDialog	dialog;
    ObjectIdentity2		nodeInfo;
    
    nodeInfo = BackupNodeInfoFactory.resolveTarget(cp);
    
    if( nodeInfo == null)
    {
        return;
    }
    
    // Both the connection and the profile are needed by the device lookups below.
    if( nodeInfo.connection == null || nodeInfo.profile == null)
    {
        return;
    }
    
    device	= BackupReader.findDevice( nodeInfo.profile,
            nodeInfo.connection, nodeInfo.objectName);
    
    if( device == null)
    {
        return;
    }
    
    headerDevice	= BackupReader.readHeaderOnly( nodeInfo.profile,
                nodeInfo.connection, device);
    
    if( headerDevice == null)
    {
        return;
    }
    
    dialog	= new BackupDialog( cp, nodeInfo.profile, nodeInfo.connection, headerDevice, CommonSchemaDialog.MODE_ALTER);
    
    dialog.setVisible( true);
    
    // The selected tree node is refreshed only when the dialog reports a save, so cancelling
    // leaves the tree as it was.
    if( dialog.hasBeenSaved())
        RefreshService.refreshSelectedNode((TreeSelection)cp.getDockedFrame( 0));
  }

}
