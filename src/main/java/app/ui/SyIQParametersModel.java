/*
 * Presents a list of ParamInfo entries as a read-only eight-column table: an icon, then name,
 * ordinal, mode, data type, length, precision and scale. The static column model is built once and
 * shared by all instances. getColumnCount, getColumnName and getColumnModel read it, and
 * getColumnClass and cellValue must use the same index order. getValueAt hands the stored list to
 * cellValue, which maps each column to a ParamInfo field, parses three text fields into Integer
 * values and turns a combination of flags into a mode string.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for parameter rows; every row is read as a ParamInfo and all cells are read-only.
 */
public class SyIQParametersModel extends RowListTableModel {
	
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
		// Name of parameter.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.ColumnName","Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);
		
		// Column index 2
		// Ordinal position of parameter.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnOrdinal","Ordinal"));
		column.setPreferredWidth(50);
		columnModel.addColumn(column);
		
		// Column index 3
		// MODE: IN/OUT/INOUT/RETURN.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnMode","Mode"));
		column.setPreferredWidth(50);
		columnModel.addColumn(column);
		
		// Column index 4
		// Data type of parameter
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnDataType","Data Type"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);
		
		// Column index 5
		// Length of parameter.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnLength","Length"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);		
		
		// Column index 6
		// Precision of parameter.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnPrecision","Precision"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);	
		
		// Column index 7
		// Scale of parameter.
		column = new TableColumn();
		column.setHeaderValue(Messages.get("SyIQParametersModel.columnScale","Scale"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);			
	}
	
	private ArrayList rows = null;
	private boolean updating=false;		// allow to disable events
	private ImageIcon icon;
	
	public SyIQParametersModel(ArrayList rows) { 
		// The header array is sized from the shared column model (8 here), so adding a column in
		// the static block keeps the two in step.
		super(new String[columnModel.getColumnCount()],rows);
		icon = EditorResources.getIcon("TREE_CONN_PARAMETER");
		// Holds the caller's list itself, so later changes to it show on the next repaint without
		// an event from this model.
		this.rows = rows;
	}
	
	public int getRowCount() {
		int rowCount = 0;
		if(null!=rows) {
			rowCount=rows.size();
		}
		return rowCount;
	}

	/**
	 * The index order here must match the static block and cellValue; indexes past 7 give null.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) { // icon
			return ImageIcon.class;
		} else if (columnIndex == 1) { // name of parameter
			return String.class;
		} else if (columnIndex == 2) { // ordinal
			// Columns 2, 5, 6 and 7 are declared Integer. cellValue parses columns 5 to 7 into an
			// Integer or null to match.
			return Integer.class;
		} else if (columnIndex == 3) { // mode: IN,OUT...
			return String.class;
		} else if (columnIndex == 4) { // data type of parameter
			return String.class;
		} else if (columnIndex == 5) { // length
			return Integer.class;
		} else if (columnIndex == 6) { // precision
			return Integer.class;
		} else if (columnIndex == 7) { // scale
			return Integer.class;
		} else { // not used
			return null;
		}
	}

	public int getColumnCount() {
		// Always 8, the number of columns added in the static block.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		// The cast needs every header to be a String; an index outside 0 to 7 throws from the
		// column model.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// all columns are constant for this view
		return false;
	}
	
	/**
	 * Returns null for a null list or an out-of-range row, so a list that shrinks between events
	 * never throws here.
	 */
	public Object cellValue(Object rb, int rowIndex, int columnIndex) {
		
		ArrayList rows = (ArrayList) rb;
		
		if (null == rows || rowIndex < 0 || rowIndex >= rows.size()) {
			return null;
		}
		
		// Throws ClassCastException if an element is not a ParamInfo.
		ParamInfo row = (ParamInfo) rows.get(rowIndex);
		
		Object retVal = null;
		if (columnIndex == 0) { // icon
			retVal = icon;
		} else if (columnIndex == 1) { // name of parameter
			retVal = row._name;
		} else if (columnIndex == 2) { // ordinal
			retVal = row.maxLength;
		} else if (columnIndex == 3) { // mode
			// The flags are checked in a fixed order: indexed wins over everything, both
			// primaryKey and unique give "INOUT", and no flag gives an empty string.
			if(row.indexed){
				retVal = "RETURN";
			}else if(row.primaryKey && row.unique){
				retVal = "INOUT";
			}else if(row.primaryKey){
				retVal = "IN";
			}else if(row.unique){
				retVal = "OUT";
			}else{
				retVal = "";
			}
		} else if (columnIndex == 4) { // data type
			retVal = row.defaultValue;
		} else if (columnIndex == 5) { // length
			// Any value that fails Integer.valueOf, including null or text like "12a", becomes
			// null, so the cell is blank instead of throwing.
			Integer aInt = null;
			try {
				aInt = Integer.valueOf(row.comment);
			} catch (Exception e) {
				aInt = null;
			}
			retVal = aInt;
		} else if (columnIndex == 6) { // prec
			Integer bInt = null;
			// Same rule for precision. For example, "10" shows 10, while " 10" with a leading
			// space fails, because Integer.valueOf does not trim, and the cell shows blank.
			try {
				bInt = Integer.valueOf(row.dataType);
			} catch (Exception e) {
				bInt = null;
			}
			retVal = bInt;
		} else if (columnIndex == 7) { // scale
			Integer cInt = null;
			try {
				// Same rule for scale. A value past Integer.MAX_VALUE, such as "3000000000", also
				// fails and shows blank.
				cInt = Integer.valueOf(row.domain);
			} catch (Exception e) {
				cInt = null;
			}
			retVal = cInt;				
		} else { // not used
			// Indexes past 7 give an empty string here, while getColumnClass gives null for them.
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
