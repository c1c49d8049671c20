/*
 * Disconnects the connection node selected in the docked schema tree. When the frame's document
 * limit is non-zero, or the selection is not a connection node, it only shows the select-a-server
 * message; in the first case it also switches to tab 0. A failed disconnect is reported with the
 * exception's message.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaDisconnectAction extends AppAction {
   public SchemaDisconnectAction() {
      super("TREE_SCHEMA_DISCONNECT");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      String message = Messages.get("SchemaDisconnect.Msg-SelectServerDisconnect", "You must select a server to disconnect.");
      String title = Messages.get("SchemaDisconnect.OptionPaneTitle-Disconnect", "Disconnect");
      if (frame.getDocumentLimit() != 0) {
         DialogUtils.showMessageWithTitle(frame, message, title, JOptionPane.INFORMATION_MESSAGE);
         frame.onTabChanged(0);
      } else {
         TreeSelection selection = (TreeSelection)frame.getDockedFrame(0);
         SchemaTree2 tree = selection.getTable();
         ContainerTreeModel model = (ContainerTreeModel)tree.getModel();
         BaseTreeNode selectedNode = tree.getSelectedNode();
         if (!(selectedNode instanceof DirConnectionNode)) {
            DialogUtils.showMessageWithTitle(frame, message, title, JOptionPane.INFORMATION_MESSAGE);
         } else {
            DirConnectionNode connectionNode = (DirConnectionNode)selectedNode;

            try {
               connectionNode.disconnect();
            } catch (Exception e) {
               // The exception's message fills the {0} placeholder of the formatted text, which is
               // shown under the same Disconnect title.
               DialogUtils.showMessageWithTitle(frame, Messages.getFormatted("SchemaDisconnect.Msg-FailedDisconnect", "Failed to disconnect: {0}", e.getMessage()), title, JOptionPane.INFORMATION_MESSAGE);
            }

         }
      }
   }
}
