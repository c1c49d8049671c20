/*
 * Swing table model for editing a table's constraints, one row per constraint with name, type,
 * referenced schema, referenced table and check condition. setData pairs the current and original
 * constraint lists by index and wraps each current constraint in a SchemaObjectRef cell that
 * carries the inserted, deleted and modified flags. Edits arrive through setValueAt, which updates
 * the constraint, fires a property change and recomputes modified against the original row.
 * getNewRows, getUpdatedRows and getChangedRowPairs read those flags to report added, removed and
 * changed constraints. The ServerObjectModel built in setData supplies schema and table lists,
 * scoped per row by loadTablesForRow.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConstraintTableModel extends BaseTableModel {

   // property change names

   public static final String TABLE_PROPERTY = "Table";
   public static final String SCHEMA_PROPERTY = "Schema";
   public static final String TYPE_PROPERTY = "Type";

   /**
    * setValueAt fires TYPE_PROPERTY, SCHEMA_PROPERTY or TABLE_PROPERTY with -1 as the old value
    * and the edited row index as the new value; a valid index is never -1, so the event always
    * fires.
    */
   private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

   /**
    * Static, so every instance shares one five-column model built once in the static block;
    * getColumnCount and getColumnName read it, and its order fixes what column indexes 0 to 4 mean
    * throughout this class.
    */
   private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

   /**
    * Parallel to currentRows by index: setData reads originalRows.keys at every index of
    * currentRows.keys, so the original list must hold at least as many entries as the current one.
    */
   private TableInfo2 originalRows = null;
   private TableInfo2 currentRows = null;
   /**
    * Created only in setData when current rows are non-null; getSchemas, getTables,
    * loadTablesForRow and the foreign key branch of setConstraintType all call it.
    */
   private ServerObjectModel metadata = null;
   private ConnectionProfile connectionInfo;
   private Connection _conn;

   // resource the table column definitions
   static {
      TableColumn column;

      column = new TableColumn();
      column.setHeaderValue(Messages.get("EntityConstraintModel.columnName", "Name"));
      column.setPreferredWidth(120);
      columnModel.addColumn(column);
      
      column = new TableColumn();
      column.setHeaderValue(Messages.get("EntityConstraintModel.columnType", "Type"));
      column.setPreferredWidth(75);
      columnModel.addColumn(column);

      column = new TableColumn();
      column.setHeaderValue(Messages.get("EntityConstraintModel.columnRefSchema", "Ref Schema"));
      column.setPreferredWidth(90);
      columnModel.addColumn(column);
      
      column = new TableColumn();
      column.setHeaderValue(Messages.get("EntityConstraintModel.columnRefTable", "Ref Table"));
      column.setPreferredWidth(85);
      columnModel.addColumn(column);
      
      column = new TableColumn();
      column.setHeaderValue(Messages.get("EntityConstraintModel.columnCheckCond", "Check Condition"));
      column.setPreferredWidth(100);
      columnModel.addColumn(column);
   }

   // indexed by constraint type: 0 primary key, 1 foreign key, 2 unique, 3 check
   public static final String[] constraintTypeNames = {
      Messages.get("EntityConstraintModel.columnPrimaryKey", "Primary Key"), 
      Messages.get("EntityConstraintModel.columnForeignKey", "Foreign Key"),
      Messages.get("EntityConstraintModel.columnUnique", "Unique"), 
      Messages.get("EntityConstraintModel.columnCheck", "Check")           
   };

   /**
    * Decides whether setData appends a blank entry row and whether isCellEditable allows any edit
    * at all.
    */
   private boolean editable = true;
   
   /**
    * Leaves both row lists null, so getRowCount returns 0 until setData is called.
    */
   public ConstraintTableModel(ConnectionProfile connectionInfo, Connection connection, boolean editable) {
   
      this.connectionInfo = connectionInfo;
      _conn = connection;
      this.editable = editable;
   }
   
   /**
    * editable keeps its default of true here, so setData appends one blank entry row after the
    * loaded constraints.
    */
   public ConstraintTableModel(ConnectionProfile connectionInfo, Connection connection, TableInfo2 originalRows, TableInfo2 currentRows) {
   
      this.connectionInfo = connectionInfo;
      _conn = connection;
      setData(originalRows, currentRows);
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
      changeSupport.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      changeSupport.removePropertyChangeListener(listener);
   }

   public void setData(TableInfo2 originalRows, TableInfo2 currentRows) {

      this.currentRows = currentRows;
      this.originalRows = originalRows;

      // With a null current list only the references are stored; cells and metadata keep their
      // previous contents.
      if (this.currentRows != null) {
         metadata = new ServerObjectModel(connectionInfo, _conn);
         metadata.setDatabase(this.currentRows._database);         
         
         // Cells are rebuilt from scratch so that cell i always belongs to constraint i in
         // currentRows.keys.
         cells.clear();
         
         for (int i = 0; i < this.currentRows.keys.size(); i++) { 
            ConstraintInfo constraint      = (ConstraintInfo) this.currentRows.keys.get(i);
            ConstraintInfo refConstraint   = (ConstraintInfo) this.originalRows.keys.get(i);
            String         refSchema       = "";
            
            // The referenced schema comes from the constraint's storage table; a constraint with
            // no storage gets an empty schema.
            if ( constraint.storage != null ) {
            
               refSchema = constraint.storage._schema;
            }
            
            cells.add(new SchemaObjectRef(this, refSchema, constraint, refConstraint));
         }
         
         // The blank row comes after the loop, so three loaded constraints give four rows, the
         // last one blank.
         if ( editable )
            addNewRow();
      }
   }

   public ConstraintInfo getItem(int rowIndex) {

      if ( rowIndex >= 0 && rowIndex < this.currentRows.keys.size() )
         return (ConstraintInfo)currentRows.keys.get(rowIndex);
      else
         return null;
   }

   public TableInfo2 getLoadedItem(int rowIndex) {

      if ( rowIndex >= 0 && rowIndex < this.currentRows.keys.size() ) {
         ConstraintInfo constraint = (ConstraintInfo)currentRows.keys.get(rowIndex);
         // A referenced table with an empty column list is read through ColumnReader and replaces
         // storage, so later calls return the filled table without reading again.
         if ( constraint.storage != null && constraint.storage.columns.size() == 0 ) {
         
            constraint.storage = ColumnReader.readColumnsChecked(connectionInfo, _conn, constraint.storage._database,
              constraint.storage._schema, constraint.storage._name, false, true, true);
         }
         return constraint.storage;
      }
      else
         return null;
   }

   public String[] getSchemas() {
   
      // Valid only after setData has received non-null current rows, since metadata is created
      // there.
      return metadata.getSchemas();
   }

   public String[] getTables() {
   
      // Lists tables for the schema last set on metadata, by loadTablesForRow or by choosing the
      // foreign key type.
      return metadata.getTables();
   }

   public int getRowCount() {

      int rowCount = 0;
      if (this.currentRows != null) {
      
         rowCount = this.currentRows.keys.size();
      }
      return rowCount;
   }

   public Class getColumnClass(int columnIndex) {

      // All five columns hold text; an index outside 0 to 4 yields null.
      if (columnIndex == 0)
         return String.class;
      else if (columnIndex == 1)
         return String.class;
      else if (columnIndex == 2)
         return String.class;
      else if (columnIndex == 3)
         return String.class;
      else if (columnIndex == 4)
         return String.class;
      else
         return (null);
   }

   public int getColumnCount() {

      return (columnModel.getColumnCount());
   }

   public String getColumnName( int columnIndex ) {

      return ((String)columnModel.getColumn(columnIndex).getHeaderValue());
   }
   
   public boolean isCellEditable(int rowIndex, int columnIndex) {

      // existing rows are only editable when the model allows it
      if ( editable && (((SchemaObjectRef)getRowObject(rowIndex)).inserted || getReorderable()) ) {
      
         // Name and type are editable for any row passing the check above; referenced schema and
         // table only for foreign keys, the condition only for checks, and every other case ends
         // in false.
         ConstraintInfo constraint = (ConstraintInfo)currentRows.keys.get(rowIndex);
         
         if ( columnIndex == 0 )
            return true;
         else if ( columnIndex == 1 )
            return true;
         else if ( columnIndex == 2 || columnIndex == 3 )
            return (constraint._type == ConstraintInfo.FOREIGN_KEY ); // foreign key
         else if ( columnIndex == 4 )
            return (constraint._type == ConstraintInfo.CHECK ); // check
      }
            
      return false;
   }

   public Object extractValue(Object rowSet, int rowIndex, int columnIndex) {

      ArrayList cols = (ArrayList)rowSet;

      // A null list or an index outside it gives null; this method serves both the current list
      // for display and the original list in setRowValue.
      if ((cols != null) && (rowIndex >= 0) && (rowIndex < cols.size())) {
      
         ConstraintInfo constraint = (ConstraintInfo)cols.get(rowIndex);             

         // The cell is looked up by rowIndex among the current cells even when rowSet is the
         // original list, so column 2 always reads the schema held on the current cell.
         SchemaObjectRef cell = (SchemaObjectRef)getRowObject(rowIndex);

         if (columnIndex == 0) {
            return constraint._name;
         }   
         else if ( columnIndex == 1 ) {
         
            // Type -1 marks a row with no type chosen yet, as in a new blank row; any other value
            // indexes constraintTypeNames, so 1 shows the foreign key label.
            if ( constraint._type == -1 )
               return "";
            else
               return constraintTypeNames[constraint._type];
         }
         else if ( columnIndex == 2 ) {
         
            if ( constraint._type == ConstraintInfo.FOREIGN_KEY )
            
               return cell._schema;
            else
               return "";
         }
         else if ( columnIndex == 3 ) {
         
            if ( constraint._type == ConstraintInfo.FOREIGN_KEY ) {
            
               if ( constraint.storage != null )
               
                  return constraint.storage._name;
               else
                  return "";
            }
            else 
               return "";
         }   
         else if ( columnIndex == 4 ) {
         
            // The check condition text is kept in the constraint's comment field.
            if ( constraint._type == ConstraintInfo.CHECK )
            
               return constraint.comment;
            else
               return "";
         }   
         else
            return "";
      }

      return null;
   }

   public Object getValueAt( int rowIndex, int columnIndex ) {

      if (this.currentRows != null)
         return (extractValue(this.currentRows.keys, rowIndex, columnIndex));
      else
         return (null);
   }
   
   public void setValueAt( Object value, int rowIndex, int columnIndex ) {

      // Out-of-range rows, and values that isCellChanged reports as unchanged, are ignored: no
      // event fires and modified keeps its value.
      if ( rowIndex < 0 || rowIndex >= this.currentRows.keys.size() )
         return;
         
      ConstraintInfo constraint = (ConstraintInfo)this.currentRows.keys.get(rowIndex);             

      SchemaObjectRef cell = (SchemaObjectRef)getRowObject(rowIndex);
      if ( !isCellChanged(rowIndex, columnIndex, value) )
         return;

      if ( columnIndex == 0 ) {
         constraint._name = (String)value;
      }
      else if ( columnIndex == 1 ) {
      
         // The type cell holds a display label, so it is mapped back to its index; an unmatched
         // label leaves the constraint as it was and only falls through to recompute modified.
         for ( int i = 0; i < constraintTypeNames.length; i ++ ) {
         
            if ( constraintTypeNames[i].equals(value) ) {
            
               setConstraintType(constraint, i);

               changeSupport.firePropertyChange(TYPE_PROPERTY, -1, rowIndex);
               cell.modified = setRowValue(rowIndex, columnIndex, value);
               // Returns here so the shared modified update at the end of the method is not run a
               // second time.
               return;
            }
         }
      }
      else if ( columnIndex == 2 ) {

         // A new schema rescopes metadata for the table list and drops the referenced table, which
         // belonged to the previous schema.
         cell._schema = (String)value;
         loadTablesForRow(rowIndex);

         constraint.storage = null;

			changeSupport.firePropertyChange(SCHEMA_PROPERTY, -1, rowIndex);
      }   
      else if ( columnIndex == 3 ) {
      
         String schema = cell._schema;
         String table = (String)value;
         
         // Picking a table reads its columns from the row's current schema in the edited table's
         // database and replaces the referenced storage.
         constraint.storage = ColumnReader.readColumnsChecked(connectionInfo, _conn, this.currentRows._database ,schema, table, false, true, true);
			changeSupport.firePropertyChange(TABLE_PROPERTY, -1, rowIndex);
      }   
      else if ( columnIndex == 4 ) {
      
         constraint.comment = (String)value;
      }   
         
      // For an inserted row lying beyond the original list, extractValue gives null as the
      // original value to compare against.
      cell.modified = setRowValue(rowIndex, columnIndex, value);
   }
				
	/**
	 * Changing type discards the key columns and both name lists chosen for the previous type;
	 * null name lists are created first so clear can run.
	 */
	private void setConstraintType(ConstraintInfo constraint, int i) {
   
      constraint._type = i;
      if ( constraint.columnNames == null )
      
         constraint.columnNames = new ArrayList();

      if ( constraint.refColumnNames == null )
      
         constraint.refColumnNames = new ArrayList();

      constraint.columns.clear();
      constraint.columnNames.clear();
      constraint.refColumnNames.clear();
      
      // foreign key
      if ( constraint._type == ConstraintInfo.FOREIGN_KEY ) {
      
         // For a foreign key, metadata is scoped to the first schema it lists so a table list is
         // ready; an empty schema list leaves the scope unchanged.
         ArrayList schemas = metadata.getSchemaList();
         if ( schemas.size() > 0 )
         
            metadata.setSchema((String)schemas.get(0));
      }
	}

   public boolean setRowValue(int rowIndex, int colIndex, Object newValue) {

      // Compares with the value the same cell has in the original rows; setValueAt stores the
      // result as the cell's modified flag.
      Object origValue = extractValue(originalRows.keys, rowIndex, colIndex);
      return (compare(newValue, origValue));
   }

	public void enableEditing() {
	
      editable = true;
	}
	
	public void disableEditing() {
	
      editable = false;
	}
   
   public void addNewRow() {
   
      // Appends by passing the current size to removeRow2, which accepts that index as the slot
      // just past the last row.
      if (this.currentRows != null && this.currentRows.keys != null) {
      
         removeRow2(currentRows.keys.size());
      }
   }

   public void removeRow2(int rowIndex) {
   

      // rowIndex may equal the size, which appends; a negative or larger index does nothing.
      if (this.currentRows != null && this.currentRows.keys != null
					&& rowIndex >= 0 && rowIndex <= this.currentRows.keys.size()) {
      
         // An empty constraint of type -1 goes into currentRows.keys and cells at the same index,
         // keeping both lists aligned; its cell has no original and is built with the extra true
         // argument.
         ConstraintInfo constraint = new ConstraintInfo("", -1, "");
         currentRows.keys.add(rowIndex, constraint);
       
			SchemaObjectRef cell = new SchemaObjectRef(this, "", constraint, null, true);
         cells.add(rowIndex, cell);
       
         fireTableDataChanged();
      }
   }

   public void moveRowUp(int rowIndex) {

      if ( rowIndex < 0 || rowIndex >= this.currentRows.keys.size() )
         return;
         
      SchemaObjectRef cell = (SchemaObjectRef)getRowObject(rowIndex);
      
      // Acts only when getResizable() is true or the row was inserted; otherwise nothing happens.
      if ( getResizable() || cell.inserted ) {
      
         cell.deleted = true;
      
         // An inserted row leaves both lists at once, since getUpdatedRows and getNewRows skip
         // cells both inserted and deleted; an existing row stays, flagged deleted, so
         // getUpdatedRows can report its original.
         if ( cell.inserted ) {
         
            this.currentRows.keys.remove(rowIndex);
            cells.remove(rowIndex);
            fireTableRowsDeleted(rowIndex, rowIndex);
         }
         else
            fireTableRowsUpdated(rowIndex, rowIndex);
      }
   }
      
   public boolean hasRowFilter() {

      // True only when the last row is still the blank entry from addNewRow: empty name, type -1,
      // empty schema and no referenced table; an empty model gives false.
      int lastRow = this.currentRows.keys.size();

      if ( lastRow > 0 ) {
      
         ConstraintInfo constraint      = (ConstraintInfo)this.currentRows.keys.get(lastRow - 1);
         SchemaObjectRef cell           = (SchemaObjectRef)getRowObject(lastRow - 1);
         
         if ( constraint._name.equals("") == false )
            return false;
         if ( constraint._type != -1 )
            return false;
         if ( cell._schema.equals("") == false )
            return false;
         if ( constraint.storage != null )
            return false;
      }
      else
         return false;            

      return true;
   }

   public ArrayList getUpdatedRows() {

      // return entries for items that have been removed.
      ArrayList updatedRows = new ArrayList();
 
      for (int i = 0; i < cells.size(); i++) {
      
         SchemaObjectRef cell = (SchemaObjectRef)cells.get(i);
         
         // Reports originals of existing rows marked deleted, skipping empty constraints.
         if (cell.deleted && !cell.inserted) {
         
            ConstraintInfo constraint = (ConstraintInfo)cell.getOriginal();

            if (!constraint.isEmpty())

               updatedRows.add(constraint);
         }
      }
      
      return updatedRows;
   }

   public ArrayList getNewRows() {

      ArrayList newRows = new ArrayList();
      
      for (int i = 0; i < cells.size(); i++) {

         SchemaObjectRef cell = (SchemaObjectRef)cells.get(i);
         if (cell.inserted && !cell.deleted) {
         
            ConstraintInfo newConstraint = (ConstraintInfo)cell.getObject();
            if (!newConstraint.isEmpty()) { 

               newConstraint = newConstraint.copyConstraint();
               // Remove empty columns
               
               for ( int keyIndex = 0; keyIndex < newConstraint.columns.size(); ) {

                  // Key columns reported as empty are dropped so the reported constraint lists
                  // only filled-in columns.
                  ConstraintColumn column = newConstraint.columns.get(keyIndex);
                     
                  if ( column.isEmpty() )
                     newConstraint.columns.remove(keyIndex);
                  else
                     keyIndex ++;
               }

               // The index advances only when nothing is removed, since removal shifts the next
               // entry down: for names A, blank, B, the blank at 1 goes, B moves to 1 and is
               // checked next, leaving A, B.
               for ( int keyIndex = 0; keyIndex < newConstraint.refColumnNames.size(); ) {

                  String refColumnName = newConstraint.refColumnNames.get(keyIndex); 
                  if ( refColumnName.trim().length() == 0 )
                     newConstraint.refColumnNames.remove(keyIndex);
                  else
                     keyIndex ++;
               }
               
               // Blank or whitespace-only column names are dropped the same way.
               for ( int keyIndex = 0; keyIndex < newConstraint.columnNames.size(); ) {

                  String columnName = newConstraint.columnNames.get(keyIndex); 
                  
                  if ( columnName.trim().length() == 0 )
                     newConstraint.columnNames.remove(keyIndex);
                  else
                     keyIndex ++;
               }
               
               newRows.add(newConstraint);
            }
         }
      }

      return newRows;
   }

   public ArrayList[] getChangedRowPairs() {

      // return original and current entries for modified rows.
      ArrayList originalRows = new ArrayList();
      ArrayList newRows = new ArrayList();
      // The two lists are parallel: index i of each holds the original and current object of the
      // same row; this local originalRows hides the field of that name.
      ArrayList changedRowSets[] = { originalRows, newRows };

      for (int i = 0; i < cells.size(); i++) {
      
         RowEntry entry = (RowEntry)cells.get(i);
         
         // Only rows that existed before, are still present and are flagged modified are paired
         // here.
         if (entry.modified && !entry.deleted && !entry.inserted) {
         
            ConstraintInfo original = (ConstraintInfo)entry.getOriginal();
            originalRows.add(original);
         
            Object newConstraint = entry.getObject();
            newRows.add(newConstraint);
         }
      }
     
      return changedRowSets;
   }

   public ArrayList getRows() {

      // Returns the live list, so entries added or removed through it are not mirrored in cells.
      return this.currentRows.keys;
   }

   public TableColumnModel getColumnModel() {

      return columnModel;
   }

   public void loadTablesForRow(int rowIndex) {

      if (rowIndex >= 0 && rowIndex < cells.size()) {
      
         SchemaObjectRef cell = (SchemaObjectRef)cells.get(rowIndex);
         // Scopes metadata to the row's schema so the next getTables lists its tables; an
         // out-of-range row leaves the scope unchanged.
         metadata.setSchema(cell._schema);
      }
   }
}
