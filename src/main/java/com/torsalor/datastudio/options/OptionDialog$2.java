package com.torsalor.datastudio.options;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the dialog's current page in step with the tree selection.
 */
class OptionDialog$2 implements TreeSelectionListener {
    final JTree tree;
    final OptionDialog dialog;
    
    @Override
    public void valueChanged(final TreeSelectionEvent treeSelectionEvent) {
        // A cleared selection gives a null path, and the current page is then left as it is.
        if (this.tree.getSelectionPath() == null) {
            return;
        }
        final DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode)this.tree.getSelectionPath().getLastPathComponent();
        if (defaultMutableTreeNode != null) {
            final Object userObject = defaultMutableTreeNode.getUserObject();
            // Only nodes that hold a dialog page switch pages; other user objects are ignored.
            if (userObject instanceof AbstractDialogPage) {
                this.dialog.setCurrentPage((AbstractDialogPage)userObject, this.tree);
                if (this.dialog.getCurrentPage() != userObject) {}
            }
        }
    }
    
    OptionDialog$2(final OptionDialog dialog, final JTree tree) {
        this.dialog = dialog;
        this.tree = tree;
    }
}
