/*
 * Reacts to a selection in either tree by scrolling the new lead path into view, writing the
 * selected path text to the frame's status label and passing the node to selectNode. A cleared
 * selection only empties the status label, and any exception is logged rather than thrown.
 */
package com.torsalor.datastudio.mainframe;

import com.torsalor.datastudio.schematree.DirRootNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import app.ui.BaseTreeNode;
import app.ui.SchemaTree2;

class TreeSelectionHandler implements TreeSelectionListener {
    final MainFrame frame;
        
    TreeSelectionHandler(MainFrame frame){
        this.frame= frame;
    }
    
    public void valueChanged(TreeSelectionEvent e) {
        try {
            SchemaTree2 tree= (SchemaTree2) e.getSource();
            tree.scrollPathToVisible(e.getNewLeadSelectionPath());
            
            if (e.getNewLeadSelectionPath() == null) {
                frame.statusLabel.setText("");
                return;
            }
            
            // Get the current info panel and refresh when applicable
            BaseTreeNode selNode = tree.getSelectedNode();
            String infoHeader = tree.getSelectedPathText(true);
            
            if ( selNode instanceof DirRootNode){
                // Directory roots also show their path name in brackets, as "header : [name]".
                frame.statusLabel.setText(infoHeader + " : ["+((DirRootNode) selNode).getPathName()+"]");
            }else{
                frame.statusLabel.setText(infoHeader);
            }
            
            frame.selectNode(infoHeader, selNode);
        }catch (Exception se){
            MainFrame.log.logError(se);
        }
    }
}
