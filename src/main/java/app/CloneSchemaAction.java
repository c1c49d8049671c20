/*
 * Clones a schema-tree connection. The action switches the workspace to its first docked tab and
 * reads the node selected in that tab's tree. It then calls SchemaNewAction.saveNewConnection with
 * a callback that copies the selected profile into the new-connection dialog. Nothing happens
 * unless the selection is a DirConnectionNode that has a profile.
 */
package app;

import java.awt.event.ActionEvent;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import app.ui.AppAction;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaNewAction;
import app.ui.SchemaTree2;
import app.ui.TreeSelection;
import app.ui.WorkspaceFrame;

/**
 * Action registered as "TREE_SCHEMA_NEW_CLONE". Registers a new connection beside the selected
 * one, with the registration dialog filled in from the selected connection's driver, login, host,
 * port and database.
 */
public class CloneSchemaAction extends AppAction {
    public CloneSchemaAction() {
        super("TREE_SCHEMA_NEW_CLONE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        frame.onTabChanged(0);
        // Docked frame 0 is cast straight to TreeSelection, so that frame must hold the schema
        // tree once tab 0 is selected.
        TreeSelection componentFrame = (TreeSelection) frame.getDockedFrame(0);
        SchemaTree2 tree = componentFrame.getTable();
        BaseTreeNode selectedNode = tree.getSelectedNode();
        // Without a selected connection there is nothing to clone.
        if (!(selectedNode instanceof DirConnectionNode)) {
            return;
        }
        ConnectionProfile profile = ((DirConnectionNode) selectedNode).getProfile();
        if (profile == null) {
            return;
        }
        // The selected node and the tree's model go to saveNewConnection, and the lambda fills the
        // dialog it is handed from the profile.
        SchemaNewAction.saveNewConnection(frame, tree.getModel(), selectedNode, dialog -> {
            dialog.selectDriver(ConnectionProfile.toDisplayName(profile.getRdbms()));
            dialog.setLoginName(profile.getUsername());
            dialog.setHost(profile.getHost());
            dialog.setPort(profile.getPort());
            dialog.setDatabase(profile.getDatabase());
            // A null password is skipped, which leaves the dialog's password field as it was
            // instead of setting it to null.
            if (profile.getPassword() != null) {
                dialog.setPassword(profile.getPassword());
            }
        });
    }
}
