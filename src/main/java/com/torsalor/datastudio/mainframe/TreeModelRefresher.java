/*
 * Listens to a tree's model. When nodes change, are inserted or are removed under the selected
 * node, it passes that selection back to the frame's selectNode so the detail view reloads;
 * structure-change events are ignored.
 */
package com.torsalor.datastudio.mainframe;

import app.ui.BaseTreeNode;
import app.ui.SchemaTree2;

// Notifies the Detail view if a server or scripts node has changed
class TreeModelRefresher implements javax.swing.event.TreeModelListener {
    SchemaTree2 tree = null;
    final MainFrame frame;
    
    public TreeModelRefresher(MainFrame frame, SchemaTree2 tree) {
        this.frame = frame;
        this.tree = tree;
    }    
    public void treeNodesChanged(javax.swing.event.TreeModelEvent e) {
        syncDetail(e);
    }    
    public void treeNodesInserted(javax.swing.event.TreeModelEvent e) {
        syncDetail(e);
    }    
    public void treeNodesRemoved(javax.swing.event.TreeModelEvent e) {
        syncDetail(e);
    }    
    public void treeStructureChanged(javax.swing.event.TreeModelEvent e) {        
    }
    private void syncDetail(javax.swing.event.TreeModelEvent e) {
        if ((tree == null) || (tree.getSelectionPath() == null)) {
            return;
        }        
        // For these events the TreeModelEvent path ends at the parent of the affected children, so
        // a refresh happens when the selected node is that parent.
        Object []path = e.getPath();
        if (!(path[path.length - 1] instanceof BaseTreeNode)) {
            return;
        }
        BaseTreeNode eventNode = (BaseTreeNode) path[path.length - 1];
        
        // Get the current info panel and refresh when applicable
        BaseTreeNode selNode = tree.getSelectedNode();
        String infoHeader = tree.getSelectedPathText(true);
        if (eventNode.equals(selNode)) {
            frame.selectNode(infoHeader, selNode);
        }
    }
}
