/*
 * Backs a Swing table for editing a table's constraints. Row i shows the ConstraintInfo at
 * current.keys index i and keeps its change state in the ConstraintRowEntry at cells index i, so
 * both lists must always grow and shrink together. setRows pairs current and original constraints
 * by position and builds the metadata model behind the schema and table choices. setValueAt writes
 * edits into the current constraint, fires Type, Schema or Table events carrying the row, and sets
 * the entry's modified flag against the original row. getNewRows, getDeletedRows and
 * getChangedRows then report changes from the inserted, deleted and modified flags.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  The <CODE>TableModel</CODE> for managing database constraints. 
 *
 */
public class ConstraintModel extends BaseTableModel {

	/** Property change event name - reference table was assigned. */
	public static final String TABLE_PROPERTY = "Table";
	/** Property change event name - reference schema was assigned. */
	public static final String SCHEMA_PROPERTY = "Schema";
  /** Property change event name - constraint type was assigned. */
  public static final String TYPE_PROPERTY = "Type";

  //property change support
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);  

	/** Column headers */
	private static final DefaultTableColumnModel columnModel;
  static {
     // Columns are added in this order, and that order fixes the indices 0 to 4 that
     // isCellEditable, valueAt and setValueAt use.
     columnModel = new DefaultTableColumnModel();

     TableColumn column = new TableColumn();
     column.setHeaderValue(Messages.get("ConstraintModel.ColumnTitle-Name", "Name"));
     column.setPreferredWidth(120);
     columnModel.addColumn(column);

     column = new TableColumn();
     column.setHeaderValue(Messages.get("ConstraintModel.ColumnTitle-Type", "Type"));
     column.setPreferredWidth(100);
     columnModel.addColumn(column);

     column = new TableColumn();
     column.setHeaderValue(Messages.get("ConstraintModel.ColumnTitle-Schema", "Ref Schema"));
     column.setPreferredWidth(90);
     columnModel.addColumn(column);

     column = new TableColumn();
     column.setHeaderValue(Messages.get("ConstraintModel.ColumnTitle-RefTable", "Ref Table"));
     column.setPreferredWidth(85);
     columnModel.addColumn(column);

     // The check condition column shows ConstraintInfo.comment, and only for check constraints.
     column = new TableColumn();
     column.setHeaderValue(Messages.get("ConstraintModel.ColumnTitle-CheckCondition", "Check Condition"));
     column.setPreferredWidth(100);
     columnModel.addColumn(column);

     }

	/** Original table.*/
  private TableInfo2 original=null;
	/** Current table state.*/
  private TableInfo2 current=null;
	/** Source of metadata info */
  private ServerObjectModel metadata=null;
	/** Parent application context */
  private ConnectionProfile context;
	/** Connection for accessing data source */
	private Connection _conn;
	/** Enumeration of constraint type, indexed by the constraint's type code */
	public static final String constraintTypes[] = 
		{ Messages.get("ConstraintModel.ComboBoxEnum-PrimaryKey", "Primary Key"), 
			Messages.get("ConstraintModel.ComboBoxEnum-ForeignKey", "Foreign Key"),
			Messages.get("ConstraintModel.ComboBoxEnum-Unique", "Unique"), 
		  Messages.get("ConstraintModel.ComboBoxEnum-Check", "Check") };
	/** Flag to reflect whether in edit mode */
	private boolean editing=true;
	
 /**
  *  Java Bean specification method
  */
  public void addPropertyChangeListener(PropertyChangeListener l) {
     changeSupport.addPropertyChangeListener(l);
  }

 /**
  *  Java Bean specification method
  */
  public void removePropertyChangeListener(PropertyChangeListener l) {
     changeSupport.removePropertyChangeListener(l);
  }
	
  /**
   * table1 is the original state and table2 the current one. A null table2 leaves the model with
   * no metadata and no rows, and getRowCount then returns 0.
   */
  public ConstraintModel(ConnectionProfile context, Connection conn, 
  		TableInfo2 table1, TableInfo2 table2) {
  	this.context = context;
		_conn = conn;
  	// setRows builds the metadata model from context and _conn, so both must be assigned before
  	// this call.
  	setRows(table1, table2);
  }

  /**
   * @param table1 the original table state
   * @param table2 the current table state
   */
  public void setRows(TableInfo2 table1, TableInfo2 table2) {
  	this.current = table2;
  	this.original = table1;
   // The metadata model is created only here, so getSchemas and getTables need a non-null current
   // table to have been set first.
   if (current != null) {
  	 // A new ServerObjectModel is built on every call, so a schema chosen on the old one does not
  	 // carry over.
  	 metadata = new ServerObjectModel(context, _conn);
     metadata.setDatabase(current._database);
	   //add a corresponding cell for every constraint
	   cells.clear();
	   String schemaName;
	   // Original and current constraints are paired by position, so original.keys must hold at
	   // least as many entries as current.keys.
	   for (int i=0; i < current.keys.size(); i++) {
	   	ConstraintInfo constraint = (ConstraintInfo)current.keys.get(i);
	   	ConstraintInfo original_constraint = (ConstraintInfo)original.keys.get(i);
	   	// With no referenced table, the cell's schema stays empty.
	   	schemaName = "";
	   	// storage is the referenced table. Its schema seeds the row entry's own _schema, which a
	   	// later schema edit overwrites.
	   	if (constraint.storage != null) schemaName = constraint.storage._schema;
		  cells.add(new ConstraintRowEntry(this, schemaName,  constraint, original_constraint));
	   }
	   // Editing starts out true, so the constructor always leaves a blank row at the end for
	   // entering a new constraint.
	   if (editing) appendRow();
   }
  
  }
  /**
   * Returns null, rather than throwing, for an index outside current.keys. current must already be
   * set.
   */
  public ConstraintInfo getRow(int row) {
  	if (row >= 0 && row < current.keys.size())
  		return (ConstraintInfo)current.keys.get(row);
  	return null;
  }
  public TableInfo2 getReferencedTable(int row) {
		
		TableInfo2 result=null;
  	if (row >= 0 && row < current.keys.size()) {
  		ConstraintInfo constraint = (ConstraintInfo)current.keys.get(row);
  		if (constraint.storage != null) {
    		// The referenced table's columns are read on the first request while the list is
    		// empty, and the result replaces storage.
    		if (constraint.storage.columns.size()==0) {
    			// The database, schema and name come from the existing storage object itself, not
    			// from the current table.
    			constraint.storage = ColumnReader.readColumnsChecked
    				(context, _conn, constraint.storage._database, constraint.storage._schema, constraint.storage._name, false, true, true);
    		}
				result = constraint.storage;
  		}
  	}
  	return result;
  }
  
  public String[] getSchemas() { return metadata.getSchemas(); }
  public String[] getTables() { return metadata.getTables(); }
  
	@Override
	public int getRowCount() {
		int result = 0;
		// The count includes the blank row that appendRow adds while editing.
		if (current != null) result = current.keys.size();
		return result;
	}
	@Override
	public Class getColumnClass(int column){
		if (column == 0) return String.class;
		else if (column == 1) return String.class;
		else if (column == 2) return String.class;
		else if (column == 3) return String.class;
		else if (column == 4) return String.class;
		else return null;
	}
	@Override
	public int getColumnCount() {
		// The count comes from the static column model shared by every instance, so it is always
		// 5.
		return columnModel.getColumnCount();
	}
	@Override
	public String getColumnName(int column) {
		// Header text is read back from the column model, so names follow the Messages lookups
		// made when the class was loaded.
		TableColumn tableColumn = columnModel.getColumn(column);
		return (String)tableColumn.getHeaderValue();
	}
	@Override
	public boolean isCellEditable(int row, int column) {
	
		// With editing off, every cell is read-only, whatever the row's flags.
		if (editing) {
			
		  // Only inserted rows, or every row when getReorderable() is true, can be edited. Type 1
		  // is Foreign Key and type 3 is Check, by index into constraintTypes.
		  ConstraintRowEntry cell = (ConstraintRowEntry)getRowObject(row);
		  if (cell.inserted||getReorderable()) {
			
	  		// The row index is used for both current.keys and cells, which relies on the two lists
	  		// staying aligned.
	  		ConstraintInfo constraint = (ConstraintInfo)current.keys.get(row);
			  if (column == 0) return true; //constraint names are editable
			  if (column == 1) return true; //constraint types are editable
			  else if (column == 2 || column == 3) { //referenced schemas and tables are editable for foreign keys
			  	return (constraint._type==ConstraintInfo.FOREIGN_KEY);
			  }
			  else if (column == 4) return (constraint._type == ConstraintInfo.CHECK); //check condition is editable for check constraints
		  }
		
		}
		return false;
	}
	/**
	 * data is a list of ConstraintInfo, either current.keys or original.keys, but the row entry is
	 * always taken from the current cells. For example, column 1 with _type 2 gives
	 * constraintTypes[2], the localized "Unique".
	 */
	public Object valueAt(Object data, int row, int column) {
		ArrayList constraints = (ArrayList)data;
		if (constraints == null || row < 0 || row >= constraints.size()) return null;

		Object value = null;
		ConstraintInfo constraint = (ConstraintInfo)constraints.get(row);
		ConstraintRowEntry cell = (ConstraintRowEntry)getRowObject(row);
		if (column == 0) value = constraint._name;
		else if (column == 1) {
			// Type -1 means no type yet and is shown blank. Any other value indexes
			// constraintTypes.
			if (constraint._type == -1) value = "";
			else value = constraintTypes[constraint._type];
		}
		else if (column == 2) { //schema for referenced column names (foreign key only)
			if (constraint._type == ConstraintInfo.FOREIGN_KEY) {
			  // Only the current list reads the schema from the row entry, because a schema just
			  // picked in setValueAt is held there while storage is null. The original list reads
			  // the referenced table's own schema.
			  if (data == current.keys) value = cell._schema;
			  else if (constraint.storage != null) value = constraint.storage._schema;
			  else value = "";
			}
			else value = "";
		}
		else if (column == 3) { //FK table name for referenced column names
			if (constraint._type == ConstraintInfo.FOREIGN_KEY) {
			  if (constraint.storage != null) value = constraint.storage._name;
			  else value = "";
			}
			else value = "";
		}
		else if (column == 4) { //check condition
			if (constraint._type == ConstraintInfo.CHECK)  
		    value = constraint.comment;
			else value = "";
		}
		else value = "";
		return value;
	}
	@Override
	public Object getValueAt(int row, int column) {
		Object result = null;
		if (current != null) {
			// Returns null until a non-null current table has been set.
			result = valueAt(current.keys, row, column);
		}
		return result;
	}
	@Override
	public void setValueAt(Object value, int row, int column) {
	
		// Writes to the trailing blank row are accepted, since that row is part of current.keys.
		if (row < 0 || row >= current.keys.size()) return;
		ConstraintInfo constraint = (ConstraintInfo)current.keys.get(row);
		ConstraintRowEntry cell = (ConstraintRowEntry)getRowObject(row);
		// An unchanged value returns here, so no property event fires and the modified flag is
		// left as it was.
		if (!isCellChanged(row, column, value)) return;
  
		if (column == 0) { //constraint name
			constraint._name = (String)value;
		}
		else if (column == 1) { //constraint type
			// The type is found by its localized display text. If nothing matches, the type stays
			// as it was, but the modified flag is still recomputed.
			for (int i=0; i < constraintTypes.length; i++) {
				if (constraintTypes[i].equals(value)) {
					// For example, a value equal to constraintTypes[1] sets type 1 and, through
					// setType, empties the constraint's column lists.
					setType(constraint, i);
					// The old value -1 never equals a valid row index, so this event always fires.
					// Listeners read the row from the new value.
					changeSupport.firePropertyChange(TYPE_PROPERTY, -1, row); 
					break;
				}
			}
			cell.modified = setRowValue(row, column, value);
			// Returns early so the modified flag is set only once, here, and not again at the end
			// of the method.
			return;
		}
		else if (column == 2) { //referenced schema name
			cell._schema = (String)value;
			// The row index is passed in here. Metadata is pointed at the new schema, and the
			// referenced table is cleared because it belonged to the old schema.
			loadTablesFor(row);
			constraint.storage = null;
			changeSupport.firePropertyChange(SCHEMA_PROPERTY, -1, row);
		}
		else if (column == 3) { //referenced table name
			String schema = cell._schema;
			String table = (String)value;
			// Columns are read from the current table's database, using the schema already chosen
			// for this row.
			constraint.storage = ColumnReader.readColumnsChecked
		    (context, _conn, current._database, schema, table, false, true, true);
			// Fires after storage is replaced, so a listener that calls getReferencedTable sees
			// the new table.
			changeSupport.firePropertyChange(TABLE_PROPERTY, -1, row); 
		}
		else if (column == 4) { //check condition
			constraint.comment = (String)value;
		}
		// Each edit overwrites modified with the result for this one column alone.
		cell.modified = setRowValue(row, column, value);
	}
	
	/**
	 * Changing the type empties every column list, so columns picked for the old type never carry
	 * over. Missing name lists are created first.
	 */
	private void setType(ConstraintInfo constraint, int type) {
		constraint._type = type;
		if (constraint.columnNames==null) constraint.columnNames = new ArrayList<String>();
		if (constraint.refColumnNames==null) constraint.refColumnNames = new ArrayList<String>();
		constraint.columns.clear();
		constraint.columnNames.clear();
		constraint.refColumnNames.clear();
		if (constraint._type == ConstraintInfo.FOREIGN_KEY) { //foreign key: preselect the first schema
			// metadata must already exist, so setType needs setRows to have run with a non-null
			// current table.
			ArrayList schemas = metadata.getSchemaList();
			// If the schema list is empty, no schema is preselected.
			if (schemas.size() > 0) metadata.setSchema((String)schemas.get(0)); 
		}
	}
	@Override
	public boolean setRowValue(int row, int column, Object value) {
		// The new value is compared with the original constraint at the same row. The result of
		// compare becomes the cell's modified flag.
		Object previousValue = valueAt(original.keys, row, column);
		return compare(value, previousValue);
	}
  public void enableEditing() {
  	editing = true;
  }
  public void disableEditing() {
  	// Takes effect in isCellEditable at once, but a blank row already appended by setRows stays in
  	// the list.
  	editing = false;
  }
  @Override
  public void appendRow() {
	  // Adds a new row at index size(), which is the end of the list.
	  if (current != null && current.keys != null) removeRow2(current.keys.size());
  }
  @Override
  public void removeRow2(int viewRow) {
	  if (current != null && current.keys != null) {
		  // viewRow may equal size() for an append. The first constraint added to an empty table
		  // is a Primary Key (0), and any later one is a Foreign Key (1).
		  if (viewRow >= 0 && viewRow <= current.keys.size()) {
			  //primary key for the first row, foreign key otherwise
			  int keyType = (getRowCount() == 0) ? 0 : 1;
			  ConstraintInfo constraint = new ConstraintInfo("", keyType, "");
			  // The constraint and its entry go in at the same index, so current.keys and cells
			  // stay aligned.
			  current.keys.add(viewRow, constraint);
			  // The cell is marked inserted and has no original, so getNewRows reports it and
			  // getDeletedRows skips it.
			  ConstraintRowEntry cell = new ConstraintRowEntry(this, "", constraint, null, true);
			  cells.add(viewRow, cell);
			  fireTableDataChanged();
		  }
	  }
  }
  @Override
  public void moveRowUp(int row) {
  	// An inserted row has no original, so it is dropped from both lists. Any other row stays in
  	// place and is only flagged, so getDeletedRows can report it.
  	if (row < 0 || row >= current.keys.size()) return;
  	ConstraintRowEntry cell = (ConstraintRowEntry)getRowObject(row);
    // getResizable() decides whether pre-existing rows can be flagged for deletion. Inserted rows
    // can always be dropped.
    if (getResizable() || cell.inserted) {
  		cell.deleted = true;
			if (cell.inserted) {
				current.keys.remove(row);
				cells.remove(row);
				this.fireTableRowsDeleted(row, row);
			}
			else this.fireTableRowsUpdated(row, row);
    }
  }
  @Override
  public boolean hasRowFilter() {
  	boolean result = false;
  	int rowCount = current.keys.size();
  	if (rowCount > 0) {
  		//return true if last row is empty
  		result = isRowLocked(rowCount-1);
  	}
  	return result;
  }
  @Override
  public boolean isRowLocked(int row) {
		boolean result = false;
		
  	int rowCount = current.keys.size();
  	if (rowCount > 0) {
    	ConstraintInfo constraint = (ConstraintInfo)current.keys.get(row);
    	ConstraintRowEntry cell = (ConstraintRowEntry)getRowObject(row);
  		// A row is locked only when it is the last row, its name is empty and it has no referenced
  		// table. _name must not be null.
  		if (!constraint._name.equals("")) result = false;
  		else if (constraint.storage != null) result = false;
  		else if (row < rowCount-1) result = false;
  		else result = true;
  		
  	}
  	return result;
  }
  
  /**
   * Returns the original ConstraintInfo of each row flagged for deletion, in cells order, skipping
   * any original whose isEmpty is true.
   */
  public ArrayList getDeletedRows() {
	  ArrayList rows=new ArrayList();
	  ConstraintRowEntry cell = null;
	  for (int i=0; i < cells.size(); i++) {
	    cell = (ConstraintRowEntry)cells.get(i);
	    if (cell.deleted && !cell.inserted) {
	      ConstraintInfo row = (ConstraintInfo)cell.getOriginal();
			  if (!row.isEmpty()) rows.add(row);    
	    }
	  }
	  return rows;
  }
  public ArrayList getNewRows() {
	  ConstraintRowEntry cell = null;
	  ArrayList addedRows = new ArrayList();
	  for (int i=0; i < cells.size(); i++) {
	    cell = (ConstraintRowEntry)cells.get(i);
	    if (cell.inserted && !cell.deleted) {
	      ConstraintInfo row = (ConstraintInfo)cell.getObject();
			  if (!row.isEmpty()) { 
			  	// The copy is stripped of blank entries, so the rows shown in the table keep
			  	// theirs.
			  	ConstraintInfo addedRow = row.copyConstraint();
					// j advances only when nothing was removed, because a removal shifts the next
					// entry into slot j.
					for (int j=0; j < addedRow.columns.size(); ) {
					  ConstraintColumn col = addedRow.columns.get(j);
						// For example, entries a, blank, blank, b: j stays at 1 while both blanks
						// are removed, leaving a, b.
						if (col.isEmpty()) addedRow.columns.remove(j); 
						else j++;
					}
					
					for (int j=0; j < addedRow.refColumnNames.size(); ) {
						String name = addedRow.refColumnNames.get(j);
						if (name.trim().length() == 0) addedRow.refColumnNames.remove(j);
						else j++;
					}
					
					for (int j=0; j < addedRow.columnNames.size(); ) {
						String name = addedRow.columnNames.get(j);
						if (name.trim().length() == 0) addedRow.columnNames.remove(j);
						else j++;
					}
					addedRows.add(addedRow);
			  }  
	    }
	  }
	  return addedRows;
  }
  public ArrayList[] getChangedRows() {
  	RowEntry cell = null;
  	ArrayList originalRows = new ArrayList();
	  ArrayList modifiedRows = new ArrayList();
	  // The two lists are parallel: entry k of the originals matches entry k of the modified rows.
	  ArrayList[] changedRows = new ArrayList[]{ originalRows, modifiedRows };
	  for (int i=0; i < cells.size(); i++) {
	    cell = (RowEntry)cells.get(i);
	    // Only rows that existed originally and are neither deleted nor inserted count as changed.
	    if (cell.modified && !cell.deleted && !cell.inserted) {
	      ConstraintInfo oldRow = (ConstraintInfo)cell.getOriginal();
	      Object row = cell.getObject();
	      originalRows.add(oldRow);
	      modifiedRows.add(row);
	    }
	  }
	  return changedRows;
  }
  /**
   * Returns current.keys itself, the same list the table reads.
   */
  public ArrayList getRows() { return current.keys; }
	
	/*
	 * TableColumnModel methods 
	 */   
	 
 @Override
 public TableColumnModel getColumnModel() { return columnModel; }
	
	/**
	 * The argument is a row index into cells, as setValueAt passes it. metadata is pointed at that
	 * row's _schema, and an index outside cells does nothing.
	 */
	public void loadTablesFor(int column) {
		if (column < 0 || column >= cells.size()) return;
		ConstraintRowEntry cell = (ConstraintRowEntry)cells.get(column);
		metadata.setSchema(cell._schema);
	}
}
