/*
 * Edits a registered server connection that is stored as a properties file and keeps the file, the
 * tree node and the edited profile in step. On OK the node is disconnected if needed, the
 * properties are written, the old file is removed on a rename, and the node reloads. Any exception
 * in these steps goes to SchemaNewAction.showSaveError.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;
import java.io.File;
import javax.swing.JOptionPane;

/**
 * Action registered as "TREE_SCHEMA_PROPERTIES". Opens the registration dialog on the selected
 * connection and, when it is accepted, writes the changed connection back to its ".conn" file,
 * renamed when the connection's name changed, and reloads the node from it.
 */
public class SchemaPropertiesAction extends AppAction {
    public SchemaPropertiesAction() {
        super("TREE_SCHEMA_PROPERTIES");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        frame.onTabChanged(0);
        TreeSelection componentFrame = (TreeSelection) frame.getDockedFrame(0);
        SchemaTree2 tree = componentFrame.getTable();
        BaseTreeNode selectedNode = tree.getSelectedNode();
        String title = Messages.get("SchemaProperties.OptionPaneTitle-Properties", "Server Properties");
        if (!(selectedNode instanceof DirConnectionNode)) {
            DialogUtils.showMessageWithTitle(frame, Messages.get("SchemaProperties.Msg-SelectServer", "You must select a server to edit its properties."), title, JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        DirConnectionNode node = (DirConnectionNode) selectedNode;
        File oldFile = node.getFile();
        // The old file's folder is passed to the dialog and reused for the new file, so an edited
        // connection stays in the same directory.
        String folderPath = oldFile.getParent();
        ServerRegistrationDialog dialog = new ServerRegistrationDialog(frame, node.getProfile(), node, folderPath);
        dialog.setVisible(true);
        try {
            if (dialog.isOk()) {
                // The dialog has asked before it lets a connected server be edited.
                if (node.isConnected()) {
                    node.disconnect();
                }
                ConnectionProfile params = dialog.editedConnection;
                // The file name comes from the edited name. For example, a connection renamed from
                // prod to staging is written as staging.conn, and prod.conn is deleted only after
                // that write has returned.
                File newFile = new File(folderPath, params.getName() + ".conn");
                ProductSettings.storeProperties(SchemaNewAction.connectionProperties(params), newFile.getPath());
                if (!newFile.equals(oldFile)) {
                    oldFile.delete();
                }
                // Reloading from the new path makes the node show what was just written, and then
                // the tree repaints.
                node.loadFile(newFile.getPath());
                tree.repaint();
            }
            // dispose runs only when nothing threw; on a failure it is skipped and the save error
            // is shown instead.
            dialog.dispose();
        } catch (Exception ex) {
            SchemaNewAction.showSaveError(frame);
        }
    }
}
