/*
 * Wraps a diagram view node as a tree node that takes its display name from that node and exposes
 * it as the model. Each time the popup menu is requested, it is built anew with actions bound to
 * the tree's diagram editor and to this item. Result callbacks from the wrapped node refresh this
 * item in the tree.
 */
package app.ui;

import javax.swing.JPopupMenu;

public class ERViewNodeItem extends BaseTreeNode implements ModelProvider, ResultCallback2  {

    /**
     * The wrapped node is also passed to the superclass, together with the view icon.
     */
    DiagramViewNode node;

    public ERViewNodeItem(DiagramViewNode diagramNode) {
        super(diagramNode, DiagramViewNode.VIEW_ICON);
        node = diagramNode;
    }

    @Override
    public String toString() {
        return getName();
    }

    public String getName() {
        return node.getName();
    }

    /** Implementation of the ModelProvider interface. */
    @Override
    public NodeItem getModel() { return node; }

    public DiagramViewNode getNode() { return node; }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree) {
        // The tree's frame must be a DiagramEditor; any other frame makes this cast throw.
        DiagramEditor document = (DiagramEditor)tree.getFrame();

        WrappingPopupMenu popup = new WrappingPopupMenu();

        // A null second argument is passed to NewViewAction.
        popup.add(new AcceleratedMenuItem(new NewViewAction(document, null), "ER_NEW_VIEW"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ShowHideAction.createForNode(document, tree), "ER_SHOW_HIDE"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(new EModelRenameAction(tree), "ER_RENAME"));
        popup.add(new AcceleratedMenuItem(new DeleteAction3(tree), "ER_DELETE"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(
            new ERViewNodeItemPropertiesAction(this, Messages.get("ERViewNode.menu Properties", "Properties"), document),
            "ER_PROPERTIES"));
        return popup;
    }

    @Override
    public void onResult(Object sender) {
        // Only a callback whose sender is this item's own node triggers a refresh; results from
        // any other sender are ignored.
        if (sender == node) notifyNodeChanged();
    }
}
