/*
 * Tree node for one diagram table: it labels itself with the table's name, exposes the table as
 * its model, holds three folder children and builds the table's context menu. The constructor
 * calls rebuild, so a new node already has its folders; rebuild can run again and replaces all
 * children with freshly built folder objects. onResult lets the table refresh the node when it
 * reports back.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * Tree node for a table of the diagram, with folders for its constraints, indexes and
 * relationships.
 */
public class ERTableTreeNode extends TreeNodeContainer implements ModelProvider, ResultCallback2 {

    /**
     * Fixed for the node's life; the label, the model and the properties action all read it.
     */
    final Table table;

    public ERTableTreeNode(Table table) {
        super(table, Table.TABLE_ICON);
        this.table = table;
        rebuild();
    }

    @Override
    public String toString() {
        return table.getName();
    }

    public Table getTable() {
        return table;
    }

    /** Implementation of the ModelProvider interface. */
    @Override
    public NodeItem getModel() {
        return table;
    }

    @Override
    public void rebuild() {
        // Each folder is rebuilt before it is attached, so setChildren receives filled folders in
        // the fixed order constraints, indexes, relationships.
        ConstraintFolderNode constraints = new ConstraintFolderNode(this);
        IndexFolderNode indexes = new IndexFolderNode(this);
        RelationshipsFolderNode relations = new RelationshipsFolderNode(this);
        constraints.rebuild();
        indexes.rebuild();
        relations.rebuild();
        ArrayList children = new ArrayList();
        children.add(constraints);
        children.add(indexes);
        children.add(relations);
        setChildren(children);
    }

    @Override
    public JPopupMenu getPopupMenu(SchemaTree2 tree) {
        // The tree's frame must be the diagram editor; any other frame makes this cast throw.
        DiagramEditor editor = (DiagramEditor) tree.getFrame();

        // Separators split the menu into a create group, a visibility group, a rename and delete
        // group, and a properties group.
        WrappingPopupMenu popup = new WrappingPopupMenu();
        popup.add(new AcceleratedMenuItem(new NewTableAction(editor, null), "ER_NEW_TABLE"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(ShowHideAction.createForNode(editor, tree), "ER_SHOW_HIDE"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(new EModelRenameAction(tree), "ER_RENAME"));
        popup.add(new AcceleratedMenuItem(new DeleteAction3(tree), "ER_DELETE"));
        popup.addSeparator();
        popup.add(new AcceleratedMenuItem(
            new ERTableTreeNodePropertiesAction(this, Messages.get("ERTableNode.menu Properties", "Properties"), editor),
            "ER_PROPERTIES"));
        return popup;
    }

    /**
     * Only a callback from this node's own table refreshes it, compared by identity.
     */
    @Override
    public void onResult(Object sender) {
        if (sender == table) notifyNodeChanged();
    }
}
