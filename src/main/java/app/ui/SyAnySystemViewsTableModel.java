/*
 * Backs a read-only three-column Swing table of TableInfo2 rows taken from the ArrayList passed to
 * the constructor. The static block builds one column model that all instances share for the
 * column count and headers. A JTable calls getRowCount and getValueAt, and getValueAt forwards the
 * stored list to getCellValue, which returns the icon, the _schema or the _name by column index.
 * Edits are refused and canSetValue always returns false.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of tables with three columns: an icon, the owner (the table's _schema) and the
 * name.
 */
public class SyAnySystemViewsTableModel extends RowListTableModel {


	/**
	 * Static, so every instance shares these columns; the column count and headers all come from
	 * here.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	static {
		TableColumn selColumn = new TableColumn();
		// The blank header leaves the 20-pixel icon column untitled.
		selColumn.setHeaderValue(" ");selColumn.setPreferredWidth(20);columnModel.addColumn(selColumn);

		TableColumn ownerColumn = new TableColumn();
		ownerColumn.setHeaderValue(Messages.get("SyAnySystemViewsModel.columnOwner", "Owner"));ownerColumn.setPreferredWidth(100);columnModel.addColumn(ownerColumn);

		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("SyAnySystemViewsModel.columnName", "Name"));nameColumn.setPreferredWidth(225);columnModel.addColumn(nameColumn);
	}

	private ArrayList rows = null;
	private boolean loading = false;
	/**
	 * Loaded once per instance and returned for column 0 of every row.
	 */
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLES");

	public SyAnySystemViewsTableModel(ArrayList tblObjectsNotProcessed) {
		// The header array passed up holds only nulls. The visible headers come from
		// getColumnName.
		super(new String[columnModel.getColumnCount()], tblObjectsNotProcessed);
		// Holds the caller's list itself, so later changes to that list show up in the table.
		rows = tblObjectsNotProcessed;
	}

	@Override
	public int getRowCount() {
		int val = 0;
		if (rows != null) val = rows.size();
		return val;
	}

	@Override
	public Class getColumnClass(int col) {
		// Column 0 is declared ImageIcon so a JTable draws the icon rather than its text, and
		// indexes past 2 return null.
		if (col == 0) return ImageIcon.class;
		if (col == 1) return String.class;
		if (col == 2) return String.class;
		return null;
	}

	@Override
	public int getColumnCount() {
		// This is 3, the columns from the static block, unless a caller changes the shared model.
		return columnModel.getColumnCount();
	}

	// The name of the data column
	@Override
	public String getColumnName(int column) {
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * oRow must be an ArrayList of TableInfo2. A null list or an out-of-range row gives null, and
	 * a column past 2 gives "".
	 */
	public Object getCellValue(Object oRow, int row, int col) {
		// Any type other than ArrayList throws ClassCastException, while null passes to the check
		// below.
		ArrayList tblObjsNotProcessed = (ArrayList) oRow;

		if (tblObjsNotProcessed != null && row >= 0 && row < tblObjsNotProcessed.size()) {
			// Throws ClassCastException if an element is not a TableInfo2.
			TableInfo2 table = (TableInfo2) tblObjsNotProcessed.get(row);
			if (col == 0) {
				return icon;
			}
			if (col == 1) {
				return table._schema;
			}
			if (col == 2) {
				return table._name;
			}
		} else {
			return null;
		}
		return "";
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (rows != null) {
			// For example, with four tables, getValueAt(1, 2) returns the second table's _name and
			// getValueAt(4, 2) returns null.
			return getCellValue(rows, row, col);
		}
		return null;
	}

	/**
	 * We do not support update from table cells
	 */
	@Override
	public void setValueAt(Object data, int row, int col) {
	}

	public boolean canSetValue(int row, int col, Object data) {
		return false;
	}

	public void beginLoad() {
		loading  = true;
	}

	public void endLoad() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
