/*
 * Registers a new database connection from the schema tree. The target directory is taken from the
 * selected tree node, a registration dialog is shown, and on OK the connection's properties are
 * written to a new .conn file in that directory. A tree node class matching the connection's
 * database type is then built, added under the root or folder node and selected. performAction
 * reaches saveNewConnection through the first docked frame; other callers may pass a handler that
 * receives the dialog before it is shown.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DB2DirConnectionNode;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.DirFolderNode;
import com.torsalor.datastudio.schematree.DirRootNode;
import com.torsalor.datastudio.schematree.DirTopNode;
import com.torsalor.datastudio.schematree.MyDirConnectionNode;
import com.torsalor.datastudio.schematree.OraDirConnectionNode;
import com.torsalor.datastudio.schematree.SQLServerDirConnectionNode;
import com.torsalor.datastudio.schematree.SybaseDirConnectionNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SchemaNewAction extends AppAction {
    public SchemaNewAction() {
        super("TREE_SCHEMA_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        // Switches to tab 0 before reading docked frame 0. The cast below assumes that frame is a
        // TreeSelection.
        frame.onTabChanged(0);
        TreeSelection componentFrame = (TreeSelection) frame.getDockedFrame(0);
        SchemaTree2 tree = componentFrame.getTable();
        TreeModel model = tree.getModel();
        BaseTreeNode selectedNode = tree.getSelectedNode();
        saveNewConnection(frame, model, selectedNode, null);
    }

    /**
     * Rewrites selectedNode to the container the file goes into, so that the TreeNodeContainer
     * cast further down sees a root or folder node; rootPath is that container's directory.
     */
    public static void saveNewConnection(WorkspaceFrame frame, TreeModel model, BaseTreeNode selectedNode, ResultHandler2 handler) {
        String rootPath;
        // With nothing selected, or with a node of any other type (last branch), the current root
        // found under the top node is used.
        if (selectedNode == null) {
            DirRootNode rootNode = ((DirTopNode) model.getRoot()).findCurrentRoot();
            rootPath = rootNode.getPathName();
            selectedNode = rootNode;
        } else if (selectedNode instanceof DirRootNode) {
            rootPath = ((DirRootNode) selectedNode).getPathName();
        } else if (selectedNode instanceof DirFolderNode) {
            rootPath = ((DirFolderNode) selectedNode).getPathName();
        } else if (selectedNode instanceof DirConnectionNode) {
            TreeNode parentNode = ((DirConnectionNode) selectedNode).getParent();
            if (parentNode instanceof DirRootNode) {
                DirRootNode rootNode = (DirRootNode) parentNode;
                rootPath = rootNode.getPathName();
                selectedNode = rootNode;
            } else {
                // This branch requires that a connection's parent is either a root or a folder.
                DirFolderNode folderNode = (DirFolderNode) parentNode;
                rootPath = folderNode.getPathName();
                selectedNode = folderNode;
            }
        } else {
            DirRootNode rootNode = ((DirTopNode) model.getRoot()).findCurrentRoot();
            rootPath = rootNode.getPathName();
            selectedNode = rootNode;
        }
        ServerRegistrationDialog dialog = new ServerRegistrationDialog(frame, rootPath);
        // The optional handler receives the dialog before setVisible, so it can work on the dialog
        // before the user sees it.
        if (handler != null) {
            handler.handleResult(dialog);
        }
        dialog.setVisible(true);
        try {
            // When the dialog is not confirmed, nothing is written and the dialog is only
            // disposed.
            if (dialog.isOk()) {
                // An empty directory path gives no place for the file, so the generic save error
                // is shown instead.
                if (rootPath.length() > 0) {
                    // Example: rootPath /data/conns and a connection named prod give
                    // /data/conns/prod.conn on a system whose separator is a slash.
                    String newTreeNode = rootPath + File.separator + dialog.editedConnection.getName() + ".conn";
                    boolean success = true;
                    File conFile = new File(newTreeNode);
                    // createNewFile returns false without throwing when the file already exists,
                    // so success stays true and the properties are still stored to that path; only
                    // a thrown exception marks failure.
                    try {
                        conFile.createNewFile();
                    } catch (Exception e) {
                        success = false;
                    }
                    if (success) {
                        ConnectionProfile params = dialog.editedConnection;
                        ProductSettings.storeProperties(connectionProperties(params), newTreeNode);
                        // By this point selectedNode is a root or folder node, and the cast
                        // requires it to implement TreeNodeContainer.
                        TreeNodeContainer folderTreeNode = (TreeNodeContainer) selectedNode;
                        DirConnectionNode conTreeNode = null;
                        // Flags are tested in this order and the first true one picks the node
                        // class; a profile matching none of them gets the plain DirConnectionNode.
                        if (params.isDb2Luw()) {
                            conTreeNode = new DB2DirConnectionNode(frame, newTreeNode);
                        } else if (params.isMySql()) {
                            conTreeNode = new MyDirConnectionNode(frame, newTreeNode);
                        } else if (params.isOracle()) {
                            conTreeNode = new OraDirConnectionNode(frame, newTreeNode);
                        } else if (params.isSqlServer()) {
                            conTreeNode = new SQLServerDirConnectionNode(frame, newTreeNode);
                        } else if (params.isSybaseAse()) {
                            conTreeNode = new SybaseDirConnectionNode(frame, newTreeNode);
                        } else {
                            conTreeNode = new DirConnectionNode(frame, newTreeNode);
                        }
                        folderTreeNode.addChild(conTreeNode);
                        // Selecting the new node's path in its tree puts the focus on the
                        // connection just added.
                        conTreeNode.getRootContext().setSelectionPath(new TreePath(conTreeNode.getPath()));
                    } else {
                        DialogUtils.showMessageWithTitle(frame, Messages.getFormatted("SchemaNew.Msg-SaveFailed", "Unable to save connection information to file '{0}'.", conFile.getName()), Messages.get("SchemaNew.OptionPaneTitle-SaveFailed", "Failed to save"), JOptionPane.INFORMATION_MESSAGE);
                    }
                } else {
                    showSaveError(frame);
                }
            }
            dialog.dispose();
        } catch (Exception ex) {
            showSaveError(frame);
        }
    }

    /**
     * The properties a connection file holds for the profile.
     */
    static Properties connectionProperties(ConnectionProfile params) {
        Properties props = new Properties();
        // The password is encrypted before the save flag is checked, but the encrypted text is
        // stored only when saving is enabled; otherwise the key holds an empty string.
        String password = PasswordEncryptor.encryptPassword(params.getPassword());
        if (params.isPasswordSaved()) {
            props.put("connection.savepassword", String.valueOf(true));
            props.put("connection.password", password);
        } else {
            props.put("connection.savepassword", String.valueOf(false));
            props.put("connection.password", "");
        }
        // Properties extends Hashtable, so a null value from any getter makes put throw
        // NullPointerException; in saveNewConnection that reaches the outer catch.
        props.put("connection.username", params.getUsername());
        props.put("connection.host", params.getHost());
        props.put("connection.port", params.getPort());
        props.put("connection.database", params.getDatabase());
        props.put("connection.sid", params.getSid());
        props.put("connection.role", params.getRole());
        props.put("connection.rdbms", params.getRdbms());
        props.put("connection.driverproperties", params.getUrlParams());
        props.put("connection.charset", params.getCharset());
        props.put("connection.scriptmount", params.getWorkingDirectory());
        props.put("connection.servertype", params.getServerType());
        // Boolean flags are stored as the strings true or false.
        if (params.isIncludeAllSchemas()) {
            props.put("connection.includeallschemas", String.valueOf(true));
        } else {
            props.put("connection.includeallschemas", String.valueOf(false));
        }
        props.put("connection.schemainclusion", params.getSchemaInclusion());
        props.put("connection.schemaexclusion", params.getSchemaExclusion());
        if (params.isIncludeAllObjects()) {
            props.put("connection.includeallobjects", String.valueOf(true));
        } else {
            props.put("connection.includeallobjects", String.valueOf(false));
        }
        props.put("connection.objectinclusion", params.getObjectInclusion());
        props.put("connection.objectexclusion", params.getObjectExclusion());
        props.put("connection.objectfilters", params.getObjectFilters());
        // Schema display is read from the profile's own properties, with Default passed as the
        // fallback value.
        String schemaDisplay = params.getProperty("connection.schemadisplay", "Default");
        props.put("connection.schemadisplay", schemaDisplay);
        // This runs after all the puts above, so any key it writes replaces the value set there.
        params.copyPropertiesTo(props);
        return props;
    }

    /**
     * Shared by the empty-path case and the catch-all handler, which therefore show the same
     * message and title.
     */
    protected static void showSaveError(WorkspaceFrame frame) {
        DialogUtils.showMessageWithTitle(frame, Messages.get("SchemaNew.Msg-SaveError", "Unexpected error. Unable to save connection information."), Messages.get("SchemaNew.OptionPaneTitle-SaveError", "Failed to save"), JOptionPane.INFORMATION_MESSAGE);
    }
}
