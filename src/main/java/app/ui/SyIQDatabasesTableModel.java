/*
 * Shows a list of DatabaseInfo entries as a two-column read-only table: one shared icon and the
 * database name taken from each entry's _database. The column model is built once in the static
 * block and shared by every instance. getColumnCount and getColumnName read it, and getValueAt
 * hands the stored list to cellValue, which returns null for a missing list or a row out of range.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of DatabaseInfo rows with an icon and a name column.
 */
public class SyIQDatabasesTableModel extends RowListTableModel {
	// columns same for all instances
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static {
		// Create all columns only once.
		
		// Column index 0
		// Icon.
		TableColumn column = new TableColumn();
		column.setHeaderValue(" "); // do not use null !!!
		column.setPreferredWidth(20);
		columnModel.addColumn(column);
		
		// Column index 1
		// Name of database.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQDatabasesModel.columnName","Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);
	}
	
	private ArrayList rows = null;
	private boolean updating=false;		// allow to disable events
	private ImageIcon icon;
	
	public SyIQDatabasesTableModel(ArrayList rows) { 
		// The header array is sized from the shared column model, which is 2 here.
		super(new String[columnModel.getColumnCount()],rows);
		// Loaded once per model and returned for column 0 of every row.
		icon = EditorResources.getIcon("TREE_CONN_DATABASE");
		// Holds the caller's list itself, so later changes show on the next repaint.
		this.rows = rows;
	}
	
	public int getRowCount() {
		int rowCount = 0;
		if(null!=rows) {
			// A null list counts as zero rows.
			rowCount=rows.size();
		}
		return rowCount;
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) { // icon
			return ImageIcon.class;
		} else if (columnIndex == 1) { // name of database
			return String.class;
		} else { // not used
			return null;
		}
	}

	public int getColumnCount() {
		// Always 2, the number of columns added in the static block.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		// An index other than 0 or 1 throws from the column model.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// all columns are constant for this view
		return false;
	}
	
	public Object cellValue(Object rb, int rowIndex, int columnIndex) {
		
		ArrayList rows = (ArrayList) rb;
		
		// Returns null for a null list or an out-of-range row.
		if (null == rows || rowIndex < 0 || rowIndex >= rows.size()) {
			return null;
		}
		
		// Throws ClassCastException if an element is not a DatabaseInfo.
		DatabaseInfo row = (DatabaseInfo) rows.get(rowIndex);
		
		Object retVal = null;
		if (columnIndex == 0) { // icon
			retVal = icon;
		} else if (columnIndex == 1) { // name of database
			retVal = row._database;
		} else { // not used
			// Indexes past 1 give an empty string, while getColumnClass gives null for them.
			retVal = "";
		}
		return retVal;
	}


	public Object getValueAt(int rowIndex, int columnIndex) {
		if(null!=rows){
			// cellValue repeats the null check, so a null list gives null either way.
			return cellValue(this.rows,rowIndex,columnIndex);
		}
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// columns here are not editable
	}

	public boolean isValueAllowed(int rowIndex, int columnIndex, Object value) {
		//here columns are not editable
		return false;
	}
	
    public void beginUpdate(){
    	updating=true;
    }
    
    public void endUpdate(){
    	updating=false;
    }

	public TableColumnModel getColumnModel() {
		// The same static object for every instance, so a column moved or resized through it
		// changes in every table that uses it.
		return columnModel;
	}
	
}
