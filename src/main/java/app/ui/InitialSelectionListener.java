/*
 * Window listener that sets the server tree's selection and keyboard focus the first time the
 * connection dialog opens. If the tree reports no selected node, the root path is selected.
 * Otherwise the selection goes to the root and then to the node.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Controls initial selection when the dialog is first displayed.
 */
class InitialSelectionListener extends WindowAdapter {
   final ConnectionSelectDialog owner;

   InitialSelectionListener(final ConnectionSelectDialog owner) {
      super();
      this.owner = owner;
   }

   public void windowOpened(WindowEvent e) {
      TreeSelectionModel selModel = owner.serverTree.getSelectionModel();
      BaseTreeNode node = owner.serverTree.getSelectedNode();
      ContainerTreeModel treeModel = (ContainerTreeModel) owner.serverTree.getModel();

      if (node == null) {
         selModel.setSelectionPath(new TreePath(treeModel.getPathToRoot((TreeNode) treeModel.getRoot())));
      } else {
         // setSelectionPath replaces the current selection, so the root path set here is
         // overwritten by the next call and the node's path is what stays selected.
         selModel.setSelectionPath(new TreePath(treeModel.getPathToRoot((TreeNode) treeModel.getRoot())));
         selModel.setSelectionPath(new TreePath(treeModel.getPathToRoot((TreeNode) node)));
      }

      // Focus server tree view when initially opened.
      owner.serverTree.requestFocus();
   }
}
