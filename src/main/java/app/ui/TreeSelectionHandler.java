/*
 * Rebuilds the tree's active selection whenever its selection changes, then passes the result to
 * onSelectionChanged.
 */
package app.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionHandler implements TreeSelectionListener {
    final SchemaTree2 tree;

    TreeSelectionHandler(SchemaTree2 tree) {
        this.tree = tree;
    }

    public void valueChanged(TreeSelectionEvent e) {
        
        TreePath[] paths = tree.getSelectionPaths();
        
        // With nothing selected, activeSelection falls back to the tree's nodeSelection rather
        // than an empty ObjectSelection.
        if (paths == null) {
        	tree.activeSelection = tree.nodeSelection;
        } else {
	        BaseTreeNode[] nodes = new BaseTreeNode[paths.length];
	        for (int i=0; i<paths.length; i++) {
	        	// Each path contributes only its last node; the cast throws ClassCastException if
	        	// a path ends in another node type.
	        	nodes[i] = (BaseTreeNode)paths[i].getLastPathComponent();
	        }
	        tree.activeSelection = new ObjectSelection(tree, nodes);
        }
        
        tree.onSelectionChanged(tree.activeSelection);
    }
    
}
