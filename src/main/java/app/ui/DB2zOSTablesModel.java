/*
 * Presents a list of TableInfo2 rows as a read-only four-column table of icon, schema, name and
 * last-modified timestamp. The static COLUMNS model, filled once when the class loads, gives the
 * count, header text and widths. getColumnClass and valueAt follow the same index order as that
 * model. getValueAt passes the list held since construction into valueAt, and a null list yields
 * no rows and null cells.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSTablesModel extends RowListTableModel {  
	/**
	 * One column model is shared by every instance. Its order (icon, schema, name, last modified)
	 * must match getColumnClass and valueAt.
	 */
	private static final DefaultTableColumnModel COLUMNS;
	static {
		COLUMNS = new DefaultTableColumnModel();
		
		// Index 0 has a blank header and a 20px width, and holds the tables icon.
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		COLUMNS.addColumn(column);
		
		// The variable is reused; addColumn keeps each earlier object, so reassigning it leaves
		// the columns already added intact.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSTablesModel.columnSchema", "Schema"));
		column.setPreferredWidth(100);
		COLUMNS.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSTablesModel.columnName", "Name"));
		column.setPreferredWidth(225);
		COLUMNS.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSTablesModel.columnLastModified", "Last Modified"));
		column.setPreferredWidth(150);
		COLUMNS.addColumn(column);
	}
   
   /**
    * Same list handed to the superclass; getRowCount and getValueAt read it.
    */
   private ArrayList tables = null;
   private boolean loading = false;
   /**
    * Loaded once per instance and returned for every row in column 0.
    */
   private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");

   public DB2zOSTablesModel(ArrayList tables) {
   	// Passes an array sized to the column count whose entries stay null. Names are served by
   	// getColumnName instead.
   	super(new String[COLUMNS.getColumnCount()],tables);
      this.tables = tables;
   }
   
   /**
    * A null list yields zero rows.
    */
   public int getRowCount() {
       int count = 0;
       if (tables != null) {
           count = tables.size();
       }
       return count;
   }

   public Class getColumnClass(int column) {
       if (column == 0) {
           return ImageIcon.class;
       } else if (column == 1) {
           return String.class;
       } else if (column == 2) {
           return String.class;
       } else if (column == 3) {
           return Timestamp.class;
       } else {
           // Indexes beyond 3 have no class.
           return null;
       }
   }

   public int getColumnCount() {
       // Always 4, from the static block.
       return COLUMNS.getColumnCount();
   }

   public String getColumnName(int column) {
       // getColumn throws for an index outside 0 to 3.
       return (String)COLUMNS.getColumn(column).getHeaderValue();
   }
   
   public boolean isCellEditable(int row, int col) {
       return false;
   }
   
   /**
    * Reads from the list passed in, not the field. A null list or a row out of range yields null.
    * An unknown column yields "".
    */
   public Object valueAt(Object appObj, int row, int col) {
       ArrayList data = (ArrayList)appObj;
       
       if (data != null && row >= 0 && row < data.size()) {
           // Elements must be TableInfo2; anything else fails the cast.
           TableInfo2 tableInfo = (TableInfo2)data.get(row);
         
           // Starts as an empty string, so any column outside 0 to 3 falls through to it.
           Object value = "";
           if (col == 0) {
           	value = this.treeIcon;
           } else if (col == 1) {
               value = tableInfo._schema;
           } else if (col == 2) {
               value = tableInfo._name;
           } else if (col == 3)  {
               // updateTime fills Last Modified, matching Timestamp in getColumnClass.
               value = tableInfo.updateTime;
           }
           return value;
       } else {
           return null;
       }
   }

   
   public Object getValueAt(int row, int col) {
       if (tables != null) {
           return valueAt(tables, row, col);
       } else {
           return null;
       }
   }

   public void setValueAt(Object obj, int row, int col) {
      // do nothing, all values are read-only
   }
   
   public boolean acceptsValue(int row, int col, Object value) {
     // No value is accepted for any cell.
     return false;
   }

   public void beginLoading() {
       // Only sets the flag; no rows change.
       loading = true;
   }
   
   public void endLoading() {
       loading = false;
   }
   
   public TableColumnModel getColumnModel() {
   	return COLUMNS;
   }
}
