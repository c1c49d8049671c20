/*
 * Mounts a directory into the tree of the current workspace, choosing a path from the value
 * returned by getDocumentLimit. With 0, a lock setting is checked, a connection mount dialog is
 * shown, the folder is mounted with MountedConnectionFolder and the schema tree model is rebuilt.
 * With 1, a directory chooser opens at the last remembered directory, the choice is saved in
 * product settings, and a mount node is added under the selected folder or the tree root. Any
 * other value does nothing.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.MountedConnectionFolder;
import com.torsalor.datastudio.schematree.SchemaTreeModel;
import com.common.ui.tree.filesystem.CTreeFSRootNode;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.common.ui.tree.filesystem.CategoryFolderNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;

public class MountDirectoryAction extends AppAction {
    /**
     * Read to choose the chooser's starting folder, and written after each approved selection.
     */
    public static final String LAST_DIRECTORY_KEY = "mountDirectory.scriptLastDirectory";

    public MountDirectoryAction() {
        super("TREE_SCRIPT_MOUNT_DIRECTORY");
    }

    @Override
    public void performAction(WorkspaceFrame wsFrame, ActionEvent ae) {
        int wsType = wsFrame.getDocumentLimit();
        // 0 = schema workspace, 1 = script workspace
        if (wsType == 0) {
            // The lock property defaults to true, so mounting is allowed unless the setting is
            // false.
            if (!OptionSettings.getLockPropertyBool("general.enablemountdir", true)) {
                DialogUtils.showMessageWithTitle(wsFrame,
                        Messages.get("ScriptMountDirectory.Msg-MountDisabled", "Mount option is disabled by Administrator"),
                        Menus.MOUNT_DIRECTORY, JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Get the path to the directory to be mounted
            MountConnectionDialog dlg = new MountConnectionDialog(wsFrame);
            dlg.setVisible(true);
            // Cancelling the dialog does nothing. The tree is rebuilt only after mount returns
            // without an exception.
            if (dlg.isOk()) {
                try {
                    MountedConnectionFolder.mount(dlg.getConnectionName(), dlg.getMountDirectory());
                    // Rebuild the view
                    SchemaTreeModel model = (SchemaTreeModel) wsFrame.getPanelAt(wsType).getModel();
                    model.rebuild();
                } catch (Exception e) {
                    DialogUtils.showMessageWithTitle(wsFrame, e.getMessage(),
                            Messages.get("ScriptMountDirectory.Msg-ErrorMount", "Error attempting Mount Folder"), JOptionPane.WARNING_MESSAGE);
                }
            }
        } else if (wsType == 1) {
            // Get last dialog directory
            Properties props = ProductSettings.getInstance2().readProperties();
            final String lastDir = props.getProperty(LAST_DIRECTORY_KEY, "");
            // Prompt the user for a directory to mount
            JFileChooser fc;
            // The chooser starts in the remembered folder only if that value is non-empty and
            // still exists; otherwise it uses the chooser's default folder.
            if (lastDir.length() > 0) {
                if (new File(lastDir).exists()) {
                    fc = new JFileChooser(lastDir);
                } else {
                    fc = new JFileChooser();
                }
            } else {
                fc = new JFileChooser();
            }
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setDialogTitle(Messages.get("ScriptMountDirectory.DialogTitle-SelectDirectory", "Select Directory"));
            int ret = fc.showDialog(wsFrame, Messages.get("ScriptMountDirectory.Btn-Select", "Select"));
            if (ret == JFileChooser.APPROVE_OPTION) {
                File selectedFile = fc.getSelectedFile();
                // Save this directory as the default
                props.setProperty(LAST_DIRECTORY_KEY, selectedFile.getAbsolutePath());
                ProductSettings.getInstance2().saveSettings();
                // Ensure directory exists before mounting
                if (selectedFile.exists()) {
                    // Add new file set to the tree
                    TreeSelection cf = (TreeSelection) wsFrame.getDockedFrame(wsType);
                    TreeModel model = cf.getTable().getModel();
                    TreeNodeContainer parentFolder;
                    File parentFile;
                    // If the selected node is a category folder, the mount goes under it with that
                    // folder's file as parent. Otherwise it goes under the root with a null parent
                    // file.
                    BaseTreeNode connection = getConnection();
                    if (connection instanceof CategoryFolderNode) {
                        parentFolder = ((CategoryFolderNode) connection);
                        parentFile = ((CategoryFolderNode) connection).getFile();
                    } else {
                        parentFolder = ((CTreeFSRootNode) model.getRoot());
                        parentFile = null;
                    }
                    MountPoint mount = MountPoint.create(parentFile, selectedFile);
                    parentFolder.addChild(new CTreeMountNode(mount));
                }
            }
        }
    }
}
