/*
 * Presents a list of ServerUser rows as a read-only two-column table of icon and user name. A
 * static column model built when the class loads supplies the count, headers and widths.
 * getColumnClass and getCellValue use the same two indexes as that model. getValueAt passes the
 * list stored by the constructor to getCellValue, so a null list gives zero rows and null cells.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2zOSUsersTableModel extends RowListTableModel {

	/**
	 * One column model shared by every instance: a 20px icon column and a Name column. Column
	 * count and names are read from it.
	 */
	private static final DefaultTableColumnModel columnModel;
	static {
		columnModel = new DefaultTableColumnModel();
		TableColumn col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("DB2zOSUsersModel.columnName", "Name"));
		col.setPreferredWidth(225);
		columnModel.addColumn(col);
	}

	/**
	 * Same list handed to the superclass; getRowCount and getValueAt read it.
	 */
	private ArrayList userRows = null;

	private boolean loading = false;

	/**
	 * Loaded once per instance and returned for every row in column 0.
	 */
	private ImageIcon userIcon = EditorResources.getIcon("TREE_CONN_USERS");

	public DB2zOSUsersTableModel(ArrayList rows) {
		// The header array is only sized to match and holds nulls; headers come from the column
		// model.
		super(new String[columnModel.getColumnCount()], rows);
		this.userRows = rows;
	}

	public int getRowCount() {
		int n = 0;
		if (userRows != null)
			n = userRows.size();
		return n;
	}

	public Class getColumnClass(int columnIndex) {
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		// Any index past the two defined columns reports no class.
		return null;
	}

	public int getColumnCount() {
		// Always 2, from the static block.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		// getColumn throws for an index other than 0 or 1.
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getCellValue(Object value, int rowIndex, int columnIndex) {
		ArrayList rows = (ArrayList) value;
		if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {

			// Rows must hold ServerUser objects; any other element fails this cast.
			ServerUser u = (ServerUser) rows.get(rowIndex);
			// This is the result for any column other than 0 and 1; a null _name in column 1 also
			// makes the result null.
			String retValue = ""; 
				
			switch (columnIndex) {
			case 0 :
				// Returns at once, so the icon never passes through retValue.
				return userIcon;
			case 1 :
				retValue = u._name;
			}

			// A column index other than 0 or 1 yields an empty string, not null.
			return retValue;
		}

		// A null list or an out-of-range row yields null.
		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (userRows != null)
			return getCellValue(userRows, rowIndex, columnIndex);
		return null;
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}

	public boolean acceptsValue(int row, int col, Object value) {
		// No value is accepted for any cell.
		return false;
	}

	public void startLoading() {
		// Only sets the flag; no rows change.
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
