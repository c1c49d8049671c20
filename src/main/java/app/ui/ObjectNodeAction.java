/*
 * Opens a connection dialog for the selected node, parented on the tree's frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

final class ObjectNodeAction extends NodeAction {
    final SchemaTree2 tree;
    
    ObjectNodeAction(final SchemaTree2 schemaTree, final String s, final SchemaTree2 tree) {
        super(schemaTree, s);
        this.tree = tree;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        new ConnectionDialog(this.tree.getFrame(), this.getSelectedNode()).open();
    }
    
    @Override
    public boolean isApplicable(final BaseTreeNode[] array) {
        // The selected nodes are not examined, so the action applies to every selection, including
        // an empty one.
        return true;
    }
}
