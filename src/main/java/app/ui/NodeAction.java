/*
 * Captures the tree's selection once, in the constructor, and sets the enabled state from it at
 * once. Subclasses narrow isApplicable and read their node through getSelectedNode.
 */
package app.ui;

import javax.swing.AbstractAction;

/**
 * Base of the repository browser's node actions. The selection is captured at construction, and
 * the action is enabled only when isApplicable accepts it.
 */
abstract class NodeAction extends AbstractAction {
    protected final ObjectSelection nodeModel;

    NodeAction(SchemaTree2 tree, String name) {
        super(name);
        this.nodeModel = tree.getSelection();
        // isApplicable runs inside the constructor, so an override runs before the subclass's own
        // fields are set and should rely only on its argument.
        setEnabled(isApplicable(nodeModel.getItems()));
    }

    /**
     * By default an action applies to exactly one selected node.
     */
    public boolean isApplicable(BaseTreeNode[] nodes) {
        return nodes.length == 1;
    }

    RepositoryNode2 getSelectedNode() {
        // The first item is cast, so the selection must hold a RepositoryNode2 when this is
        // called.
        return (RepositoryNode2) nodeModel.getFirstItem();
    }
}
