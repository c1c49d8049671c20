/*
 * Supplies a read-only Swing table model that lists TablespaceInfo rows under an icon, an Owner
 * and a Name column. A static column model built at class load is shared by all instances and
 * drives the column count, names and widths. getValueAt passes the constructor's list to
 * cellValue. cellValue casts the list, bounds-checks the row, and maps column 1 to storageGroup
 * and column 2 to storageClass.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model for TablespaceInfo rows: an icon column followed by two text columns.
 */
public class InfSpacesModel extends RowListTableModel {
	/**
	 * Shared by every instance. The column order must match the indexes in getColumnClass and
	 * cellValue.
	 */
	private static final DefaultTableColumnModel columns;
	
	/**
	 * This is the same list object given to the superclass. getRowCount reads its size on each
	 * call, so changes to that list are seen without a new model.
	 */
	private ArrayList rows = null;
	
	private boolean suspended = false;

	private ImageIcon icon = null;
	
	static {
		columns = new DefaultTableColumnModel();
		
		TableColumn column = null;
		
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columns.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfSpacesModel.columnOwner", "Owner"));
		column.setPreferredWidth(100);
		columns.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfSpacesModel.columnName", "Name"));
		column.setPreferredWidth(150);
		columns.addColumn(column);
	}
	
	public InfSpacesModel(ArrayList rows) {
		// The superclass gets a name array sized to the three columns.
		super(new String[columns.getColumnCount()], rows);
		
		this.rows = rows;
		// Loaded once per instance; every row of this model returns this one icon in column 0.
		this.icon = EditorResources.getIcon("TREE_CONN_TABLESPACES");
	}

	public int getRowCount() {
		int count = 0;
		if (this.rows != null) {
			count = this.rows.size();
		}
		
		return count;
	}
	
	/**
	 * Column 0 reports ImageIcon so a JTable can pick its icon renderer; index 3 and up returns
	 * null.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} 

		return null;
	}

	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return (String) columns.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Returns null for a null list or a row index outside 0..size-1. Column indexes past 2 give
	 * "". Elements must be TablespaceInfo.
	 */
	public Object cellValue(Object list, int rowIndex, int columnIndex) {
		ArrayList theList = (ArrayList) list;

		// Example: with three rows, rowIndex 3 or -1 returns null, while rowIndex 2 reads the last
		// element.
		if (theList != null && rowIndex >= 0 && rowIndex < theList.size()) {
			TablespaceInfo info = (TablespaceInfo)theList.get(rowIndex);

			if (columnIndex == 0) {
				return this.icon;
			} else if (columnIndex == 1) {
				return info.storageGroup;
			} else if (columnIndex == 2) {
				return info.storageClass;
			}
			
			return "";
		}
		
		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (this.rows != null) {
			return cellValue(this.rows, rowIndex, columnIndex);
		}

		return null;
	}
	
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// stub
	}

	public boolean canAccept(int rowIndex, int columnIndex, Object value) {
		return false;
	}

	public void suspend() {
		this.suspended = true;
	}

	public void resume() {
		this.suspended = false;
	}
	
	/**
	 * Returns the static model, so every instance shares the same headers and widths.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return InfSpacesModel.columns;
	}
}
