/*
 * Creates a folder under the node selected in the schema tree. The selection comes from
 * getConnection. The action returns early unless the node is one of six folder or mount node
 * types, then asks for a name. It then dispatches on the node's type to either createDirectory or
 * createFolder. The boolean that call returns decides whether a failure message is shown.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirFolderNode;
import com.torsalor.datastudio.schematree.DirRootNode;
import com.torsalor.datastudio.schematree.DirScriptFolderNode;
import com.torsalor.datastudio.schematree.DirScriptMountNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Asks for a name and creates a folder under the selected tree node.
 */
public class CreateDirectoryAction extends AppAction {
    public CreateDirectoryAction() {
        // This is only the action ID passed to AppAction; the title shown in both dialogs comes
        // from Messages in performAction.
        super("TREE_SCRIPT_CREATE_DIRECTORY");
    }

    @Override
    public void performAction(WorkspaceFrame mainFrame, ActionEvent event) {
        String title = Messages.get("ScriptCreateDirectory.title", "New Folder");
        // The result is typed as a plain BaseTreeNode, so the instanceof check below decides
        // whether the node can hold folders at all.
        BaseTreeNode selection = getConnection();
        // Only folder and mount nodes hold folders; any other selection does nothing.
        if (!(selection instanceof CTreeFolderNode || selection instanceof CTreeMountNode
                || selection instanceof DirScriptFolderNode || selection instanceof DirScriptMountNode
                || selection instanceof DirFolderNode || selection instanceof DirRootNode)) {
            return;
        }
        String name = DialogUtils.showInputDialog(mainFrame,
            Messages.get("ScriptCreateDirectory.Msg-FolderName", "Folder name"), title, JOptionPane.INFORMATION_MESSAGE);
        // A cancelled (null) or empty name creates nothing.
        if (name == null || name.length() == 0) {
            return;
        }
        // The branches test the same types as the guard above, in order. The final else can
        // therefore only be reached by a DirRootNode, which makes its cast safe from a
        // ClassCastException.
        boolean created;
        if (selection instanceof CTreeFolderNode) {
            created = ((CTreeFolderNode) selection).createDirectory(name);
        } else if (selection instanceof CTreeMountNode) {
            created = ((CTreeMountNode) selection).createDirectory(name);
        } else if (selection instanceof DirScriptFolderNode) {
            created = ((DirScriptFolderNode) selection).createFolder(name);
        } else if (selection instanceof DirScriptMountNode) {
            created = ((DirScriptMountNode) selection).createFolder(name);
        } else if (selection instanceof DirFolderNode) {
            created = ((DirFolderNode) selection).createFolder(name);
        } else {
            created = ((DirRootNode) selection).createFolder(name);
        }
        // A failure only shows an error; the user is not asked again.
        if (!created) {
            DialogUtils.showMessageWithTitle(mainFrame,
                Messages.get("ScriptCreateDirectory.Msg-Failed", "Failed to create the folder."), title, JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
