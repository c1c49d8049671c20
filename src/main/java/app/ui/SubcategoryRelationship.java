/*
 * Diagram relationship that marks a child table as a subcategory of a parent, adding only an
 * inclusive/exclusive flag to ERelation. It reports itself as invisible and as a placeholder. copy
 * and copyOf keep the flag through the copy constructor. copyTo builds a fresh relation for
 * another model, remapping tables and columns through an ObjectMap. attach opens the property
 * dialog and applies the returned change only when there is one.
 */
package app.ui;

import javax.swing.ImageIcon;

/**
 * subcategory rel
 */
public class SubcategoryRelationship extends ERelation {

	public static final ImageIcon SUBCAT_ICON = IconLoader.loadElegantIcon("er/subcat.png");
	public static final ImageIcon SUBCAT_INCLUSIVE_ICON = IconLoader.loadElegantIcon("er/subcat-inclusive.png");
	
	private boolean inclusive;
	
	public SubcategoryRelationship(String name, boolean inclusive) {
		super(name, null, false, false);
		this.inclusive = inclusive;
	}

	/** copy constructor */
	protected SubcategoryRelationship(SubcategoryRelationship a, Table tx, Table ty) {
		super(a, tx, ty);
		// The flag is copied here because the base copy constructor does not receive it.
		this.inclusive = a.inclusive;
	}

	protected ERelation copy(Table parent, Table child) {
		return new SubcategoryRelationship(this, parent, child);
	}

	public static SubcategoryRelationship copyOf(Table a, Table b, SubcategoryRelationship ex) {
		// The cast holds because copy is overridden in this class to return a
		// SubcategoryRelationship.
		return (SubcategoryRelationship)ex.copy(a, b);
	}

	/**
	 * Is this a subcategory relationship
	 */
	public static boolean isRelation(NodeItem om) {
		return (om instanceof SubcategoryRelationship);
	}

	public boolean isExclusive() {
		// Exclusive is simply the negation of inclusive; there is no third state.
		return !inclusive;
	}
	
	public boolean isInclusive() {
		return inclusive;
	}

	public void setInclusive(boolean b) {
		this.inclusive = b;
	}
	
	/**
	 * return string - Inclusive / Exclusive
	 */
	public String getSummary() {
		return inclusive ? Messages.get("ESubcategory.Inclusive", "Inclusive") : Messages.get("ESubcategory.Exclusive", "Exclusive");
	}

	public void attach(DiagramEditor parent) {
		ItemCollection change = SubcategoryPropertyPanel.showDialog(parent, this, getParentTable(), getChildTable());
		// A null result from the dialog leaves the diagram unchanged.
		if(change != null) {
			parent.applyChange(change);
		}
	}

	public boolean isVisible() {
		return false;
	}

	public boolean isPlaceholder() {
		return true;
	}

	public void clearColumns() {
		// Child columns are read before super.clearColumns runs, so each one still listed has its
		// base column link cleared.
		Column cl[] = getChildColumns();
		for(Column col : cl) {
			col.setBaseColumn((Column)null);
		}
		super.clearColumns();
	}

	public ERelation copyTo(DatabaseDialect dialect, ObjectMap om) {
		// Name, flag and comments are carried over, but options come from the target dialect's XML
		// type map rather than from this relation.
		SubcategoryRelationship rel = new SubcategoryRelationship(getName(), isInclusive());
		rel.setComments(getComments());

		rel.setOptions(dialect.getXmlType().map());
		
		Table pt = om.getTableObject(getParentTable());
		Table ct = om.getTableObject(getChildTable());
		
		/* translate the parent and child columns into the new model */
		
		Column pc[] = remapColumns(om, getParentColumns());
		// Columns are remapped into the new model before being set, each side paired with its
		// mapped table.
		Column cc[] = remapColumns(om, getChildColumns());
		
		rel.setParentColumns(pt, pc);
		rel.setChildColumns(ct, cc);
		return rel;
	}
	
}
