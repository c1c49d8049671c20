/*
 * Backs a read-only table of redo log members. getValueAt reads the list given to the constructor
 * through getCellValue, and three columns come from a static model built once. getCellValue turns
 * a bad row into null and an unknown column into an empty string. setValueAt and both edit checks
 * refuse every change.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model for redo log members. Rows are SqlFragment objects with text holding the
 * file name and quote the directory, as RedoLogQueries fills them.
 */
public class OraRedoLogModel extends RowListTableModel {
	/**
	 * Static, so every instance shares these columns and their headers.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * Read by getRowCount and getValueAt; null gives an empty table.
	 */
	private ArrayList rowList = null;
	private boolean loading = false;

	/**
	 * Loaded once per model and returned in column 0 for every row.
	 */
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_REDOLOGS");

	static {

		{
			// Column order 0 icon, 1 file, 2 directory must match getColumnClass and getCellValue.
			TableColumn column = new TableColumn();
			column.setHeaderValue(" ");
			column.setPreferredWidth(20);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraRedoLogModel.columnFile", "File"));
			column.setPreferredWidth(150);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("OraRedoLogModel.columnDirectory", "Directory"));
			column.setPreferredWidth(225);
			columnModel.addColumn(column);
		}
	}

	public OraRedoLogModel(ArrayList list) {
		// The array only sets the column count; headers come from getColumnName.
		super(new String[columnModel.getColumnCount()], list);
		rowList = list;
	}

	public int getRowCount() {
		int rowCount = 0;
		if (rowList != null) {
			rowCount = rowList.size();
		}

		return rowCount;
	}

	/**
	 * Both text columns report String; an index past 2 gives null.
	 */
	public Class getColumnClass(int column) {
		if (column == 0)
			return ImageIcon.class;
		if (column == 1)
			return String.class;
		if (column == 2)
			return String.class;
		return null;
	}

	public int getColumnCount() {
		// The count comes from the static model, so every instance has the three columns built
		// above.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		// An index outside 0..2 throws from the column model rather than returning null.
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Always false, so a JTable never starts an editor on these cells.
		return false;
	}

	public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
		ArrayList list = (ArrayList) rows;
		// A null list or an out-of-range row gives null rather than an exception.
		if ((list != null) && ((rowIndex >= 0) && (rowIndex < list.size()))) {
			// Every row must be a SqlFragment, or this cast throws.
			SqlFragment redolog = (SqlFragment) list.get(rowIndex);

			if (columnIndex == 0)
				return this.icon;
			if (columnIndex == 1)
				return redolog.text;
			if (columnIndex == 2)
				return redolog.quote;
			// Indexes past 2 show as empty.
			return "";
		}

		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowList != null) {
			return getCellValue(rowList, rowIndex, columnIndex);
		}

		return null;
	}

	/**
	 * Empty body: writes are dropped, matching isCellEditable.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public boolean isValueEditable(int rowIndex, int columnIndex, Object aValueText) {
		// Always false, in line with isCellEditable.
		return false;
	}

	public void beginLoading() {
		this.loading = true;
	}

	public void endLoading() {
		this.loading = false;
	}

	public TableColumnModel getColumnModel() {
		// Returns the shared static model, so tables built from different instances use the same
		// column objects.
		return columnModel;
	}
}
