package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 *  represents a category in the left side tree in the table editor
 */
public class RelationshipsFolderNode extends TreeNodeContainer implements ResultCallback2 {
    /**
     * Table node whose table supplies both the relation list and the target of every menu action.
     */
    private final ERTableTreeNode context;

    public RelationshipsFolderNode(ERTableTreeNode node) {
        // Label comes from Messages with an English default. The icon keys select the closed and
        // open folder images.
        super(Messages.get("TableRelationList.name", "Relationships"), "TREE_FS_CLOSEDFOLDER", "TREE_FS_OPENFOLDER");
        context = node;
    }

    public String toString() {
        return getKey().toString();
    }

    /**
     *  returns a common popup for all relationships category nodes.
     */
    @Override
    public JPopupMenu getPopupMenu(final SchemaTree2 tree) {
        // The tree's frame must be a DiagramEditor, otherwise this cast throws.
        final DiagramEditor diagram = (DiagramEditor) tree.getFrame();
        final WrappingPopupMenu menu = new WrappingPopupMenu();

        menu.add(new AcceleratedMenuItem(new NewRelationshipAction(diagram, context.getTable()), "ER_NEW_RELATION"));
        menu.add(new AcceleratedMenuItem(new NewSubcategoryAction(diagram, context.getTable()), "ER_NEW_SUBCATEGORY"));
        menu.add(new NewIndexAction(diagram, context.getTable(), false));

        menu.add(new PrimaryKeyCreateAction(diagram, context.getTable()));
        menu.add(new NewUniqueConstraintAction(diagram, context.getTable()));
        menu.add(new NewCheckConstraintAction(diagram, context.getTable()));

        return menu;
    }

    /**
     *  forces this node to look through relationships list.
     */
    public void rebuild() {
        // Children are rebuilt from scratch, one ERRelationNode per relation in the table's list
        // order.
        ArrayList list = new ArrayList();
        List relations = context.getTable().getRelations();
        for (Iterator resultIterator = relations.iterator(); resultIterator.hasNext();) {
            ERelation er = (ERelation)resultIterator.next();
            list.add(new ERRelationNode(er));
        }
        setChildren(list);
    }

    /**
     *  implementation of ResultCallback2 to receive creation/drop results of the
     *  relationship.
     *
     *  if the result pertains to this table, it refreshes itself.
     */
    @Override
    public void onResult(Object value) {
        // Comparison is by identity. A refresh happens when the result is this very table or a
        // relation with this table as parent or child. Anything else, including null, is ignored.
        Table ourTable = context.getTable();
        if (value == ourTable) {
            rebuild();
            
        } else if (value instanceof ERelation) {
            if (((ERelation)value).getParentTable() == ourTable || ((ERelation)value).getChildTable() == ourTable) {
                rebuild();
            }
        }
    }
}
