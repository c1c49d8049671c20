/*
 * Opens the buffer pool dialog in create mode for the node resolved from the frame, and refreshes
 * the selected tree node only when the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageBufferPoolNewAction extends AppAction {
   public ManageBufferPoolNewAction() {
      super("MANAGE_BUFFERPOOL_NEW");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      ObjectIdentity2 info = BufferPoolNodeInfoFactory.createNodeInfo(frame);
      // A null node info skips everything, including the refresh.
      if (info != null) {
         // Both values are passed to the dialog. If either is missing, the action does nothing.
         if (info.connection == null || info.profile == null) {
            return;
         }

         // Casting null to PoolEntry gives the argument a static type, which Java uses to choose
         // the constructor overload.
         BufferPoolDialog dialog = new BufferPoolDialog(frame, info.profile, info.connection, (PoolEntry)null, CommonSchemaDialog.MODE_CREATE);
         dialog.setVisible(true);
         // Only a saved dialog refreshes the selected node, so cancelling leaves the tree as it
         // was.
         if (dialog.hasBeenSaved()) {
            RefreshService.refreshSelectedNode((TreeSelection)frame.getDockedFrame(0));
         }
      }

   }
}
