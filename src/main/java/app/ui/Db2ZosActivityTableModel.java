/*
 * A read-only table model that shows TableInfo2 rows in five columns: an icon, name, schema, a
 * fixed table type label and an empty created-date column. Headers and widths live in one static
 * column model shared by every instance, and getColumnCount and getColumnName read from it.
 * getValueAt passes the row list to getCellValue, which checks the row's bounds before casting it.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * 
 * Table model for the DB2 z/OS current activity list.
 * 
 */

public class Db2ZosActivityTableModel extends RowListTableModel {

	/**
	 * Shared by all instances, and its column count also sizes the header array passed to the
	 * superclass.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		// Define the columns:
		TableColumn tc;

		tc = new TableColumn(); // COLUMN 0:
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columnModel.addColumn(tc);

		tc = new TableColumn(); // COLUMN 1: NAME
		tc.setHeaderValue(Messages.get("DB2zOSCurrentActivityModel.columnName", "Name"));
		tc.setPreferredWidth(225);
		columnModel.addColumn(tc);

		tc = new TableColumn(); // COLUMN 2: SCHEMA
		tc.setHeaderValue(Messages.get("DB2zOSCurrentActivityModel.columnOwner", "Owner"));
		tc.setPreferredWidth(100);
		columnModel.addColumn(tc);

		tc = new TableColumn(); // COLUMN 3: TYPE
		tc.setHeaderValue(Messages.get("DB2zOSCurrentActivityModel.columnType", "Type"));
		tc.setPreferredWidth(90);
		columnModel.addColumn(tc);

		tc = new TableColumn(); // COLUMN 4: Date Created
		tc.setHeaderValue(Messages.get("DB2zOSCurrentActivityModel.columnCreatedDate", "Created Date"));
		tc.setPreferredWidth(110);
		columnModel.addColumn(tc);

	}

	/**
	 * The same list passed to the superclass, kept here so the row count and cell lookup read it
	 * directly. A null list means zero rows.
	 */
	private ArrayList rows = null;
	private boolean loading = false;
	
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");
	

	public Db2ZosActivityTableModel(ArrayList rows) {
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}

	public int getRowCount() {
		int count = 0;

		if (rows != null) {
			count = rows.size();
		}

		return count;
	}

	/**
	 * Index 0 gives ImageIcon so the icon is rendered as an image, 1 to 4 give String, and any
	 * other index gives null.
	 */
	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			return String.class;
		} else if (columnIndex == 4) {
			return String.class;
		}
		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	/**
	 * Every row gets the same tables icon and the fixed table type label, and the created-date
	 * column is always an empty string. A null list or a row outside 0..size-1 gives null.
	 */
	public Object getCellValue(final Object value, int row, int col) 
	{
		final ArrayList rows = (ArrayList) value;
		if (rows != null && row >= 0 && row < rows.size()) {
			// Each row must be a TableInfo2, or the cast throws ClassCastException.
			TableInfo2 table = (TableInfo2) rows.get(row);
			if (col == 0)
				return treeIcon;
			else if (col == 1)
				return table._name;
			else if (col == 2)
				return table._schema;
			else if (col == 3)
				return SchemaStrings.table;
			else if (col == 4)
				return "";
			else
				return "";

		}
		else
			return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rows != null) {
			return getCellValue(rows, rowIndex, columnIndex);
		} else
			return null;
	}

	public void setValueAt(Object newValue, int rowIndex, int columnIndex) {

	}

	public boolean setCellIfInRange(int rowIndex, int columnIndex, Object newValue) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
