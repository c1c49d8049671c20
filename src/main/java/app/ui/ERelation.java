/*
 * Models a relation between a parent table and a child table in a diagram, holding ordered lists
 * of the parent and child columns that take part in it. Every column placed in either list is
 * registered with addReference, and columns taken out are unregistered with removeReference, where
 * the flag is true for the parent side and false for the child side. Copies are made either
 * through the protected copy constructor, which resolves columns by name in new tables and keeps
 * the options, or through copyTo, which remaps tables and columns through an ObjectMap and
 * replaces the options. Options live in a map that is created lazily.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class ERelation implements NodeItem, OptionsHolder {
	public static final ImageIcon RELATION_ICON = IconLoader.loadElegantIcon("er/relation.png");
	private DiagramModel diagram;
	private String name;
	private RelationType cardinality;
	private boolean identifying;
	private boolean allowNulls;
	private String comments;
	private Table parentTable;
	protected Table childTable;
	private ArrayList<Column> parentColumns;
	private ArrayList<Column> childColumns;
	/**
	 * Stays null until setOption or setOptions is called; the plain constructors never create it.
	 */
	private Map<String, Object> options;

	/**
	 * The column arrays go through copyColumns, so each given column is registered with this
	 * relation; a null array gives an empty list.
	 */
	public ERelation(String name, RelationType cardinality, boolean identifying, boolean allowNulls, Table parentTable, Table childTable, Column parentColumns[], Column childColumns[]) {
		this(name, cardinality, identifying, allowNulls);
		this.parentTable = parentTable;
		this.childTable = childTable;
		this.parentColumns = copyColumns(parentColumns);
		this.childColumns = copyColumns(childColumns);
	}

	public ERelation(String name, RelationType cardinality, boolean identifying, boolean allowNulls) {
		this.name = name;
		this.cardinality = cardinality;
		this.identifying = identifying;
		this.allowNulls = allowNulls;
		this.parentColumns = new ArrayList<Column>();
		this.childColumns = new ArrayList<Column>();
	}
	
    /**
     * Shares the diagram with the source but copies the cardinality through RelationType.copy.
     * Options are copied entry by entry into a fresh map, so the two relations do not share one
     * map object. Each source column is looked up by name in the new parent or child table, and
     * the column found there is registered with this relation.
     */
    protected ERelation(ERelation copyFrom, Table parentTable, Table childTable) {
    	this.diagram = copyFrom.diagram;
    	this.name = copyFrom.name;
    	this.cardinality = RelationType.copy(copyFrom.cardinality);
    	this.identifying = copyFrom.identifying;
    	this.allowNulls = copyFrom.allowNulls;
    	this.comments = copyFrom.comments;
    	this.parentTable = parentTable;
    	this.childTable = childTable;
    	
    	if (copyFrom.options != null) {
    		for (String key : copyFrom.options.keySet()) {
    			setOption(key, copyFrom.options.get(key));
    		}
    	}

    	this.parentColumns = new ArrayList<Column>();
    	for (Column copyCol : copyFrom.getParentColumns()) {
    		Column newCol = parentTable.findColumn(copyCol, copyCol.getName());
    		newCol.addReference(this);
    		this.parentColumns.add(newCol);
    	}
    	
    	this.childColumns = new ArrayList<Column>();
    	for (Column copyCol : copyFrom.getChildColumns()) {
    		Column newCol = childTable.findColumn(copyCol, copyCol.getName());
    		newCol.addReference(this);
    		this.childColumns.add(newCol);
    	}
    }

    /**
     * Overridable hook, so copyOf builds an instance of the runtime class of the relation it
     * copies.
     */
    protected ERelation copy(Table parentTable, Table childTable) {
    	return new ERelation(this, parentTable, childTable);
    }
    
    public static ERelation copyOf(Table parentTable, Table childTable, ERelation copyFrom) {
    	return copyFrom.copy(parentTable, childTable);
    }
    
    
    // registers this relation on each column and collects the columns into a list
    protected ArrayList<Column> copyColumns(Column columns[]) {
    	ArrayList<Column> arrayList = new ArrayList<Column>();
    	if (columns != null) {
	    	for (Column column : columns) {
	    		column.addReference(this);
	    		arrayList.add(column); 
	    	}
    	}
    	return arrayList;
    }

    public String toString() {
    	return getName();
    }

    public void setDiagram(DiagramModel diagram) {
		this.diagram = diagram;
	}

	@Override
	public DiagramModel getDetails() {
		return diagram;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getTypeName() {
		// With no parent table, both the database and the schema are empty strings before they are
		// joined with the name.
		String db = getDatabase();
		String schema = getSchema();
		return DiagramModel.joinNames(db, schema, name);
	}
	
    public String getDatabase() {
    	return getParentTable() == null ? "" : getParentTable().getDatabase();
    }

    public DatabaseDialect getContext() {
    	return getDetails().getContext();
    }
    
	public String getSchema() {
		return getParentTable() == null ? "" : getParentTable().getSchema();
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
	
    public Column getFirstParentColumn() {
    	// Returns null when the relation has no parent columns.
    	return parentColumns.size() > 0 ? parentColumns.get(0) : null;
    }
    
	public Column[] getParentColumns() {
		// Builds a fresh array on each call, so changing the array does not change the relation's
		// column list.
		return parentColumns == null ? null : parentColumns.toArray(new Column[parentColumns.size()]);
	}
	
	public Column getFirstChildColumn() {
		return childColumns.size() > 0 ? childColumns.get(0) : null;
	}

	public Column[] getChildColumns() {
		return childColumns == null ? null : childColumns.toArray(new Column[childColumns.size()]);
	}
	
	
	
	/**
	 * The table is set first and old columns are unregistered with the parent flag before the list
	 * is cleared. Each new column is then registered and given key info for the parent table. The
	 * array must not be null because the loop reads it directly.
	 */
	public void setParentColumns(Table parentTable, Column columns[]) {
		setParentTable(parentTable);
		for (Column oldColumn : parentColumns) {
			oldColumn.removeReference(this, true);
		}
		parentColumns.clear();
		for (Column column : columns) {
			parentColumns.add(column);
			column.addReference(this);
			column.setKeyInfo(parentTable);
		}
	}

	/**
	 * Mirrors setParentColumns for the child side, unregistering old columns with the flag false
	 * and giving key info for the child table.
	 */
	public void setChildColumns(Table childTable, Column columns[]) {
		setChildTable(childTable);
		for (Column oldColumn : childColumns) {
			oldColumn.removeReference(this, false);
		}
		childColumns.clear();
		for (Column column : columns) {
			childColumns.add(column);
			column.addReference(this);
			column.setKeyInfo(childTable);
		}
	}
	
	// returns true when removing the column leaves its side of the relation without columns
	public boolean removeColumn(Column column)
	{
		boolean emptied = false;
		// The parent list is checked first, so a column present on both sides, as in a self
		// reference, is removed only from the parent side on a given call. For example, with
		// parent columns [a, b], removing a unregisters a, registers b again and returns false;
		// removing b next leaves the list empty and returns true.
		if (containsColumn(parentColumns, column))
		{	
			parentColumns.remove(column);
			column.removeReference(this, true);
			
			if (parentColumns.size() > 0)
			{
				parentColumns.get(0).addReference(this);
			}
			else
			{
				return true;
			}
		}
		else if (containsColumn(childColumns, column))
		{
			childColumns.remove(column);
			column.removeReference(this, false);
			
			if (childColumns.size() > 0)
			{
				childColumns.get(0).addReference(this);
			}
			else
			{
				return true;
			}
		}
		// Reached only when the column stayed on its side or was in neither list, so the result is
		// false.
		return emptied;
	}
	
	/**
	 * Matches by identity, not by equals, so an equal but distinct Column object is not found.
	 */
	protected boolean containsColumn(ArrayList<Column> list, Column column)
	{
		for (Column listColumn : list)
		{
			if (listColumn == column)
			{
				return true;
			}
		}
		return false;
	}

	public Table getChildTable() {
		return childTable;
	}

	public void setChildTable(Table childTable) {
		this.childTable = childTable;
	}

	public void setParentTable(Table parentTable) {
		this.parentTable = parentTable;
	}
	
	public Table getParentTable() {
		return parentTable;
	}

	@Override
	public void attach(DiagramEditor hibernateConfigTabbedPane) {
		// The editor result is applied to the diagram editor only when it is non-null; a null
		// result leaves everything unchanged.
		ItemCollection result = RelationPropertyEditor.editRelation(hibernateConfigTabbedPane, this, getParentTable(), getChildTable());
		if (result != null) { 
			hibernateConfigTabbedPane.applyChange(result);
		}
	}

	@Override
	public JComponent getComponent() {
		return new ColumnsAndCommentsPanel(getDetails(), this);
	}

	public String getSummary() {
		// With the default texts, an identifying relation that forbids nulls reads "Identifying,
		// <cardinality>, No Nulls", where the cardinality is shown through its toString.
		String summary = 
			(identifying ? Messages.get("ERelation.identifying", "Identifying") :
				Messages.get("ERelation.non.identifying", "Non-Identifying")) + ", " + cardinality +
				", " + (allowNulls ? Messages.get("ERelation.allow.nulls", "Allow Nulls") :
					Messages.get("ERelation.no.nulls", "No Nulls"));
		return summary;
	}

	public boolean isIdentifying() {
		return identifying;
	}

	public void setIdentifying(boolean identifying) {
		this.identifying = identifying;
	}

	public boolean isAllowNulls() {
		return allowNulls;
	}

	public void setAllowNulls(boolean allowNulls) {
		this.allowNulls = allowNulls;
	}

	public RelationType getCardinality() {
		return cardinality;
	}

	public void setCardinality(RelationType cardinality) {
		this.cardinality = cardinality;
	}

	/**
	 * Needs a diagram set through setDiagram or the copy constructor, because getDetails returns
	 * that field.
	 */
	public void delete() {
		getDetails().removeRelation(this);
	}

	/**
	 * Unregisters columns on both sides with the matching flags and empties both lists, but leaves
	 * the parent and child tables set.
	 */
	public void clearColumns() {
		for (Column oldColumn : parentColumns) {
			oldColumn.removeReference(this, true);
		}
		parentColumns.clear();
		for (Column oldColumn : childColumns) {
			oldColumn.removeReference(this, false);
		}
		childColumns.clear();
	}
	
	public void removeFromDiagram() {
		diagram.fireChanged(this);
	}

	public String getStatusString() {
		return getName();
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	public Map<String, Object> getOptions() {
		return options;
	}

	public void setOptions(Map<String, Object> options) {
		this.options = options;
	}
	
	public void setOption(String key, Object value) {
		// The map is created on the first write, which is how the copy constructor gets its own
		// map.
		if (options == null) {
			options = new HashMap<String, Object>();
		}
		options.put(key, value);
	}
	
	public void applyOptions(ConstraintInfo oci) {
		// The options passed on can be null if none were ever set.
		getDetails().getContext().applyOptionMap(getOptions(), oci);
	}
	
	public boolean isVisible() {
		return true;
	}
	
	public boolean isPlaceholder() {
		return false;
	}
	
	@Override
	public boolean isReadOnly() {
		return false;
	}

	public boolean isSelfReferencing() {
			// Compares by identity, so it is also true when neither table is set.
			return getParentTable() == getChildTable();
	}
	
	public ImageIcon getIcon() {
		return RELATION_ICON;
	}

	public double parentWidth() {
		// Both width methods ask the table on their side for this relation's relative position, so
		// the matching table must be set.
		return getParentTable().getRelativePosition(this);
	}

	public double childWidth() {
		return getChildTable().getRelativePosition(this);
	}

	public static boolean isRelation(NodeItem item) {
		return item instanceof ERelation;
	}

	/**
	 * Keeps null as null and maps element by element, so the result has the same length and order
	 * as the input.
	 */
	protected Column[] remapColumns(ObjectMap objectMap, Column columns[]) {
		if (columns == null) { return null; }
		Column result[] = new Column[columns.length];
		for (int i = 0; i < columns.length; i++) {
			result[i] = objectMap.getColumnObject(columns[i]);
		}
		return result;
	}
	
	/**
	 * The new relation goes through the public constructor, so the mapped columns are registered
	 * with it. Comments are carried over, but the options come fresh from the target context's XML
	 * type rather than from this relation. The cardinality object is passed as it is, and no
	 * diagram is set on the copy.
	 */
	public ERelation copyTo(DatabaseDialect context, ObjectMap objectMap) {
		Table parentTable = objectMap.getTableObject(getParentTable());
		Table childTable = objectMap.getTableObject(getChildTable());
		Column parentColumns[] = remapColumns(objectMap, getParentColumns());
		Column childColumns[] = remapColumns(objectMap, getChildColumns());
		ERelation relation = new ERelation(getName(), getCardinality(), isIdentifying(), isAllowNulls(), parentTable, childTable, parentColumns, childColumns);
		relation.setComments(getComments());
		relation.setOptions(context.getXmlType().map());
		return relation;
	}

}
