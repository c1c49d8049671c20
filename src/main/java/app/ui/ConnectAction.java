/*
 * Tree action that connects the directory connection node selected in the schema tree. It refuses
 * and shows a prompt when the frame reports a nonzero document limit, switching to tab 0 in that
 * case, or when the selection is not a connection node. Otherwise it asks for credentials if none
 * are saved, connects, and expands the node. Any exception during login or connect is shown as a
 * connection error.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

public class ConnectAction extends AppAction {

 public ConnectAction() {
  super("TREE_SCHEMA_CONNECT");
 }

 @Override
 public void performAction(WorkspaceFrame frame, ActionEvent e) {
  String msg = Messages.get("SchemaConnect.Msg-SelectServer",
    "You must select a server to connect.");
  String title = Messages.get("SchemaConnect.OptionPaneTitle-SelectConnect",
    "Connect");

  if (frame.getDocumentLimit() != 0) {
   DialogUtils.showMessageWithTitle(frame, msg, title, JOptionPane.INFORMATION_MESSAGE);
   frame.onTabChanged(0);

   return;
  }

  // Docked frame 0 must be the TreeSelection, or this cast throws.
  SchemaTree2 tree = ((TreeSelection) frame.getDockedFrame(0)).getTable();
  ContainerTreeModel model = (ContainerTreeModel) tree.getModel();

  BaseTreeNode node = tree.getSelectedNode();

  if (!(node instanceof DirConnectionNode)) {
   DialogUtils.showMessageWithTitle(frame, msg, title, JOptionPane.INFORMATION_MESSAGE);
   return;
  }

  DirConnectionNode connectionNode = (DirConnectionNode) node;

  try {
   ConnectionProfile profile = connectionNode.getProfile();

   String role = null;

   // Credentials are asked for only when the profile has no saved password; the Oracle role is
   // prefilled and written back only for Oracle profiles.
   if (!profile.isPasswordSaved()) {
    if (profile.isOracle()) {
     role = profile.getRole();
    }

    AuthenticateDialog loginDialog = new AuthenticateDialog(frame, profile
      .getDecodedUsername(), false, role);

    loginDialog.setVisible(true);

    // Cancelling leaves the profile unchanged and skips the connect.
    if (!loginDialog.isOk()) {
     return; // Canceled
    }

    profile.setPassword(loginDialog.getPassword());
    profile.setUsername(loginDialog.getLoginName());

    if (profile.isOracle()) {
     profile.setRole(loginDialog.getConnectAs());
    }
   }

   connectionNode.connect();

   // The path is built from the model's root so the connected node is expanded in place in the
   // tree.
   tree.expandPath(new TreePath(model.getPathToRoot(connectionNode)));
  } catch (Exception ex) {
   DialogUtils.showConnectionError(frame, ex);
  }
 }
}
