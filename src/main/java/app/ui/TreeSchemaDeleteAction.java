/*
 * Removes a registered server or a server group from the schema tree by deleting the file behind
 * the selected node, after a yes/no confirmation. The node is taken from the tree in docked frame
 * 0. A connection node is disconnected and detached only after its file is deleted. A folder node
 * is rejected if its directory still lists files. After a removal the parent node becomes the
 * selection.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTreeModel;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.DirFolderNode;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeSchemaDeleteAction extends AppAction
{
    public TreeSchemaDeleteAction()
	{
        super("TREE_SCHEMA_DELETE");
	}

    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
        // A non-zero getDocumentLimit() shows the select-item message and calls onTabChanged(0)
        // instead of deleting anything.
        if(cp.getDocumentLimit() != 0)
        {
            DialogUtils.showMessageWithTitle(cp, Messages.get("SchemaDelete.Msg-SelectItemRemove", "You must select an item to remove."), Messages.get("SchemaDelete.OptionPaneTitle-Remove", "Remove"), JOptionPane.INFORMATION_MESSAGE);
            cp.onTabChanged(0);
            return;
        }

        // Docked frame 0 must be a TreeSelection; any other frame type fails this cast.
        SchemaTree2 tree = ((TreeSelection)cp.getDockedFrame(0)).getTable();

        SchemaTreeModel model = (SchemaTreeModel)tree.getModel();
        BaseTreeNode node = tree.getSelectedNode();

        if(node instanceof DirConnectionNode)
        {
            int result = DialogUtils.showOptionDialog(cp,
                                            Messages.getFormatted("SchemaDelete.Msg-ConfirmUnregister"                    , "Are you sure you want to unregister the server '{0}'?", node.toString()),
                                            Messages.get("SchemaDelete.OptionPaneTitle-UnregisterServer"                , "Unregister Server"),
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE);
            // Any answer other than YES_OPTION cancels with nothing changed.
            if(result != JOptionPane.YES_OPTION)
                return;

            DirConnectionNode connNode = (DirConnectionNode)node;
            File file = connNode.getFile();

            // The file is deleted before the node is touched; if deletion fails, the node stays
            // connected and in the tree, and only a message is shown.
            if(file.delete())
            {
                // The parent is captured first so that the selection can move to it once the node
                // is removed.
                TreeNode parent = connNode.getParent();

                connNode.disconnect();
                ((TreeNodeContainer)connNode.getParent()).removeElement(node);

                // Selecting the parent's path keeps a valid selection after the removed node is
                // gone.
                if(parent != null)
                    tree.getSelectionModel().setSelectionPath(new TreePath(model.getPathToRoot(parent)));
            }
            else
                DialogUtils.showMessageWithTitle(cp, Messages.get("SchemaDelete.Msg-FailedUnregister"                    , "Failed to unregister server."), Messages.get("SchemaDelete.OptionPaneTitle-Delete"                    , "Delete"), JOptionPane.INFORMATION_MESSAGE);
        }
        else if(node instanceof DirFolderNode)
        {
            DirFolderNode folderNode = (DirFolderNode)node;
            File file = folderNode.getFile();

            // A path that is not a directory skips the emptiness check and goes straight to the
            // confirmation.
            if(file.isDirectory())
            {
                File files[] = file.listFiles();

                // A null from listFiles, as on an I/O error, is treated like an empty directory,
                // so the confirmation and delete still follow.
                if(files != null && files.length > 0)
                {
                    DialogUtils.showMessageWithTitle(cp, Messages.get("SchemaDelete.Msg-ConfirmEmptyGroup", "You may only delete an empty server group. Delete or move your server connections before proceeding."), Messages.get("SchemaDelete.OptionPaneTitle-DeleteGroup", "Delete"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }

            int result = DialogUtils.showOptionDialog(cp,
                                            Messages.getFormatted("SchemaDelete.Msg-ConfirmRemoveGroup"                    , "Are you sure you want to remove the server group '{0}'?", node.toString()),
                                            Messages.get("SchemaDelete.OptionPaneTitle-RemoveServerGroup"                , "Remove Server Group"),
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE);

            if(result != JOptionPane.YES_OPTION)
                return;

            // File.delete removes a directory only when it is empty, so a group that gained files
            // after the check above fails here and shows the message.
            if(!file.delete())
            {
                DialogUtils.showMessageWithTitle(cp, Messages.get("SchemaDelete.Msg-FailedToDelete"                    , "Failed to delete server group."), Messages.get("SchemaDelete.OptionPaneTitle-FailedDelete"                    , "Delete"), JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                // Unlike a connection node, a folder node has no disconnect step before removal.
                TreeNode parent = folderNode.getParent();

                ((TreeNodeContainer)folderNode.getParent()).removeElement(node);

                if(parent != null)
                    tree.getSelectionModel().setSelectionPath(new TreePath(model.getPathToRoot(parent)));
            }
        }
        else
        {
            // Any other node type, or no selection at all, gets only this message.
            DialogUtils.showMessageWithTitle(cp, Messages.get("SchemaDelete.Msg-SelectServerOrGroup", "You must select a server or group to remove."), Messages.get("SchemaDelete.OptionPaneTitle-RemoveServerOrGroup", "Remove"), JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
