/*
 * Shows a database view as a node in the diagram. It reuses Table's node behaviour but stores the
 * view's definition text where a table would keep columns. A node is built from a ViewEntry, from
 * explicit database, schema and name, or as a copy of another node. It reports itself temporary
 * and not selectable, opens ViewPropertyPanel when attached and supplies an EViewViewerPanel as
 * its component. getCreateStatement and copy both read the text through getDefinition, so a
 * subclass that overrides it changes what they see.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A view shown as a table-like node. It keeps the view's definition text in place of a column
 * list.
 */
public class DiagramViewNode extends Table {

    public static final ImageIcon VIEW_ICON = EditorResources.getIcon("TAB_VIEWS");
    /**
     * Stays null until the ViewEntry constructor, the copy constructor or setDefinition fills it.
     * It may hold a full CREATE statement or other text, and getCreateStatement tells the two
     * apart.
     */
    private String definition;
    
    /**
     * Copies the entry's comments and view text onto the new node.
     */
    public DiagramViewNode(DiagramModel diagramModel, ViewEntry rs) {
        // The four-argument constructor runs first, so the base node exists before comments and
        // definition are set on it.
        this(diagramModel, rs._database, rs._schema, rs._name);
        setComments(rs.comment);
        setDefinition(rs.getViewText());
    }

    public DiagramViewNode(DiagramModel diagramModel, String db, String schema, String name) {
        super(diagramModel, db, schema, name);
    }
    
    public DiagramViewNode(DiagramViewNode s) {
    	super(s);
    	// The definition reference is shared with the source node; Java strings are immutable, so
    	// changing one node's definition later does not affect the other.
    	this.definition = s.definition; 
    }

    @Override
    public boolean isTemporary() {
        return true;
    }

    @Override
    public boolean isSelectable2(){
        return false;
    }
    
    @Override
    public void attach(DiagramEditor handler) {
    	ViewPropertyPanel.showDialog(handler,this);
    }
    
    @Override
    public JComponent getComponent() {
        // A new viewer panel is built on every call, so callers get a fresh component each time.
        return new EViewViewerPanel(this);
    }

    @Override
    public String getDefinition() {
        return definition;
    }

    @Override
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public ImageIcon getIcon() {
        return VIEW_ICON;
    }
    
    /**
     * True for DiagramViewNode and any subclass, and false for null.
     */
    public static boolean isTableLike(NodeItem m) {
        return (m instanceof DiagramViewNode);
    }
    
	/**
	 * Returns the definition only when, after trimming and upper-casing, it starts with CREATE.
	 * For example, "  create view v as ..." is returned, while a bare "select ..." or a null
	 * definition yields null.
	 */
	public String getCreateStatement() {
		String create = getDefinition();
		// The trim and upper-casing apply only to the test; the returned string keeps its original
		// case and whitespace.
		if(create != null && create.trim().toUpperCase().startsWith("CREATE")) {
			return create;
		} else {
			return null;
		}
	}

    /**
     * The copy keeps the name, comments and definition, but it is attached to the given model.
     */
    @Override
    public Table copy(DatabaseDialect dialect, ObjectMap objMap, DiagramModel model) {
        // The four-argument constructor makes the copy a DiagramViewNode, even though it is typed
        // as Table.
        Table tableCopy = new DiagramViewNode(model, getDatabase(), getSchema(), getName());

        tableCopy.setComments(getComments());
        tableCopy.setDefinition(getDefinition());
        
        return tableCopy;
    }
}
