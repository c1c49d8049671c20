package app.ui;

import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * Represents the entire ER Relationship tree
 */
public class ErObjectTree extends KeyedIconItem implements ResultCallback2 {

    private DiagramModel source;
    
    /**
     * @param datatype diagram model supplying the relations
     * @param name
     */
    public ErObjectTree(DiagramModel datatype, String name) {
        super(name, null);
        source = datatype;
        // Children are built during construction, so source must already be non-null here.
        rebuild();
    }

    /**
     * Display a menu with ER related options
     */
    public JPopupMenu getPopupMenu(SchemaTree2 schemaTree) {
        WrappingPopupMenu popup = new WrappingPopupMenu();
        // Both actions cast the tree's frame to DiagramEditor, which throws for any other frame
        // type.
        popup.add(new AcceleratedMenuItem(new NewRelationshipAction((DiagramEditor) schemaTree.getFrame()), "ER_NEW_RELATION"));
        popup.add(new AcceleratedMenuItem(new NewSubcategoryAction((DiagramEditor) schemaTree.getFrame()), "ER_NEW_SUBCATEGORY"));
        return popup;
    }

    /**
     * Rebuilds the child nodes from the relations of the model
     */
    public void rebuild() {
        // Replaces all children with one node per relation, in the model's order.
        ArrayList tables = new ArrayList();

        for(ERelation t : source.getRelations()) {
            tables.add(new ERRelationNode(t));
        }

        
        setChildren(tables);
    }

    /**
     * Rebuilds the tree when the changed value is a relation
     */
    public void onResult(Object newValue) {
        // Changes to anything other than a relation leave the tree as it is.
        if(newValue instanceof ERelation) rebuild();
    }

}
