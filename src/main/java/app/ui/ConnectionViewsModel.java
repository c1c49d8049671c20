/*
 * Read-only Swing table model that shows a list of view entries as an icon column, a schema column
 * and a name column. Column headers and widths live in one static column model shared by every
 * instance. Cell values are read from the ViewEntry at each row.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConnectionViewsModel 
	extends RowListTableModel 
{
	/**
	 * Built once in the static block: a 20-pixel icon column with a blank header, then Schema (100
	 * pixels) and Name (225 pixels) with localized headers.
	 */
	static final private DefaultTableColumnModel columnModel;
	
	static {
		// setup columns
		columnModel = new DefaultTableColumnModel();
		TableColumn tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2iViewsModel.columnSchema", "Schema"));
		tc.setPreferredWidth(100);
		columnModel.addColumn(tc);
		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("DB2iViewsModel.columnName", "Name"));
		tc.setPreferredWidth(225);
		columnModel.addColumn(tc);
	}

	private ArrayList rows=null;

	private boolean filtering = false;
	private ImageIcon connectionIcon = EditorResources.getIcon("TREE_CONN_VIEWS");
	
	public ConnectionViewsModel (ArrayList rows) {
		// The superclass gets a header array sized to the column count, with every entry null.
		// Names are taken from the column model by getColumnName instead.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}
	
	
	@Override
	public int getRowCount() { 
		// A null row list shows as an empty table.
		return (null != this.rows)? this.rows.size(): 0;
	}
	
	@Override
	public Class getColumnClass(int columnIndex) {
        // Any column past the third reports a null class.
        if (columnIndex == 0) return ImageIcon.class;
        else if (columnIndex == 1) return String.class;
        else if (columnIndex == 2) return String.class;
        else return null;
	}
	
	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return (String)columnModel.getColumn(columnIndex).getHeaderValue();
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
		
	/**
	 * A null list or a row index out of range returns null. Column 0 always returns the same
	 * shared icon whatever the row, and any column past 2 returns an empty string.
	 */
	public Object getCellValue(Object collection, int rowIndex, int columnIndex) {
		ArrayList tmpList = (ArrayList)collection;
		if((null == tmpList) || (rowIndex < 0) || (rowIndex >= tmpList.size())) {
			return null;
		}
		
		ViewEntry rowHeader = (ViewEntry)tmpList.get(rowIndex);
		if(columnIndex == 0) {
		    return connectionIcon; 
		} else if (columnIndex == 1) {
			return rowHeader._schema;
		} else if (columnIndex == 2){ 
		    return rowHeader._name;
		} else {
            return "";
        }

	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return (null != this.rows)? 
					getCellValue(this.rows, rowIndex, columnIndex): 
					null;
	}
	
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Edits are ignored; isCellEditable already reports every cell as read-only.
		return;
	}

	public boolean validateValue(int row, int column, Object value) {
		return false;
	}

	public void startFiltering(){
		filtering = true;
	}
	
	public void stopFiltering(){
		filtering = false;
	}


	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
	
}
