/*
 * Opens an operator dialog in create mode for the selected node's profile and connection, then
 * refreshes the selected tree node if the dialog saved.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageOperatorAction extends AppAction {

   public ManageOperatorAction() {
      super("MANAGE_OPERATOR_NEW");
   }

   @Override
   public void performAction(WorkspaceFrame app,ActionEvent e) {
   	ObjectIdentity2 info = NodeInfoBuilder2.buildNodeInfo(app);
   	// Does nothing when no node, connection or profile can be resolved.
   	if (info==null || info.connection==null || info.profile==null) return;
   	
      OperatorDialog dialog = new OperatorDialog(app, new SqlExecutor(info.profile, info.connection),null,CommonSchemaDialog.MODE_CREATE);
      dialog.setVisible(true);
      
      if (dialog.hasBeenSaved()) {
      	RefreshService.refreshSelectedNode((TreeSelection)app.getDockedFrame(0));
      }
   }    	  
}
