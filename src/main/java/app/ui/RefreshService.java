/*
 * Static helpers that change the schema tree behind a TreeSelection. The removal methods detach
 * selected nodes from their TreeNodeContainer parents and move the selection to that parent, and
 * refreshSelectedNode rebuilds part of the tree.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaTreeModel;

import com.torsalor.datastudio.schematree.SchemaFolderList;

import java.util.ArrayList;

import javax.swing.tree.TreePath;

/**
 *   A service for refreshing portions of the TreeModel
 *
 */

public class RefreshService {

    /**
     * Removes only the single node returned by getSelectedNode and then selects its former parent;
     * a node with no parent is left in place.
     */
    public static void removeSelectedNode(TreeSelection provider) {
        SchemaTree2 table = provider.getTable();
        SchemaTreeModel tm = (SchemaTreeModel)table.getModel();
        BaseTreeNode child = table.getSelectedNode();

        TreeNodeContainer parent = (TreeNodeContainer)child.getParent();
        if (parent != null) {
            parent.removeElement(child);
            table.getSelectionModel().setSelectionPath(new TreePath(tm.getPathToRoot(parent)));
        }
    }

    /**
     * The items array is read once, before the loop. Each removal resets the selection to that
     * node's parent, so afterwards the parent of the last removed node is selected.
     */
    public static void removeAllSelectedNodes(TreeSelection provider) {
        SchemaTree2 table = provider.getTable();
        SchemaTreeModel tm = (SchemaTreeModel)table.getModel();

        BaseTreeNode[] sel = table.getSelection().getItems();
        for (int i = 0; i < sel.length; i++) {
            TreeNodeContainer parent = (TreeNodeContainer)sel[i].getParent();
            if (parent != null) {
                parent.removeElement(sel[i]);
                table.getSelectionModel().setSelectionPath(new TreePath(tm.getPathToRoot(parent)));
            }
        }
    }

    /**
     * Removes a selected node only when its user object is a Scriptable found in objects by
     * ArrayList.contains, which compares with equals; all other selected nodes stay.
     */
    public static void removeNodesOfObjects(TreeSelection provider, ArrayList objects) {
        SchemaTree2 table = provider.getTable();
        SchemaTreeModel tm = (SchemaTreeModel)table.getModel();
        BaseTreeNode[] sel = table.getSelection().getItems();
        for (int i = 0; i < sel.length; i++) {
            TreeNodeContainer parent = (TreeNodeContainer)sel[i].getParent();
            if (parent != null) {
                Object userObject = sel[i].getObject();
                if (userObject != null && userObject instanceof Scriptable && objects.contains(userObject)) {
                    parent.removeElement(sel[i]);
                    table.getSelectionModel().setSelectionPath(new TreePath(tm.getPathToRoot(parent)));
                }
            }
        }
    }

    public static void refreshSelectedNode(TreeSelection provider) {
        SchemaTree2 table = provider.getTable();
        SchemaTreeModel tm = (SchemaTreeModel)table.getModel();

        BaseTreeNode node = table.getSelectedNode();
        // A SchemaFolderList rebuilds itself. Any other node is refreshed by rebuilding its parent
        // container, and nothing happens for a node with no parent.
        if (node instanceof SchemaFolderList) {
            // for SchemaFolderList, refresh itself
            ((SchemaFolderList)node).rebuild();
        }
        else {
            TreeNodeContainer parent = (TreeNodeContainer)node.getParent();
            if (parent != null) {
                parent.rebuild();
            }
        }
    }
}
