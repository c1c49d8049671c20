/*
 * Context action that opens a rollback segment dialog in create mode for the selected node's
 * connection. It does nothing when no node info, connection or profile is available. The selected
 * tree node is refreshed only if the dialog was saved.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageRollbackSegmentAction 
	extends AppAction {
	public ManageRollbackSegmentAction() {
		super( "MANAGE_ROLLBACKSEGMENT_NEW" );
	}
	
   @Override
   public void performAction(WorkspaceFrame parent, ActionEvent e) {
	   ObjectIdentity2 ni = SelectedNodeInfos.getNodeInfo( parent );
	   if( ni == null ) {
		   return;
	   }
	   if( ni.connection == null || ni.profile == null )
	   	return;

	   RollbackSegmentDialog dlg = new RollbackSegmentDialog(parent, ni.profile, ni.connection, null, CommonSchemaDialog.MODE_CREATE);
	   dlg.setVisible(true);
	   if (dlg.hasBeenSaved()) {
		   RefreshService.refreshSelectedNode((TreeSelection)parent.getDockedFrame(0));	
	   }
   }
}
