/*
 * Read-only table model over a list of IndexColumn rows with four columns. getRowCount reads the
 * row list, getColumnCount and getColumnName read the static column model, and getValueAt hands
 * each cell to getCellValue.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * One static column model is shared by every instance. Column order is icon, name, ordinal, order,
 * and it must match getColumnClass and getCellValue.
 */
public final class DerbyIndexColumnsModel extends RowListTableModel {

	/**
	 * Final and assigned only in the static block below, which runs when the class is initialised,
	 * before any instance exists.
	 */
	private static final DefaultTableColumnModel columnModel;

	/**
	 * The row list read by getRowCount and getValueAt; null means no rows.
	 */
	private ArrayList rows200 = null;
	private boolean frozen = false;

	/**
	 * Loaded per instance in the constructor and shown in column 0 of every row.
	 */
	private ImageIcon columnIcon;

	/**
	 * Build the table model over the given list of index columns
	 * 
	 * @param r200
	 *            index columns shown as rows
	 */
	public DerbyIndexColumnsModel(ArrayList r200) {
		// The static block has already filled columnModel by the time any constructor runs, so the
		// header array has four slots.
		super(new String[columnModel.getColumnCount()], r200);
		// Kept here as well as in the superclass; this copy is the one the overridden getters
		// read.
		this.rows200 = r200;
		columnIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
	}

	/**
	 * Count the rows available in the table model
	 * 
	 * @return count of rows available in the table
	 */
	@Override
	public int getRowCount() {
		int n = 0;
		// A null list counts as zero rows.
		if (rows200 != null)
			n = rows200.size();
		return n;
	}

	/**
	 * Get the class of a column for this model
	 * 
	 * @param columnIndex
	 *            Index of the column to examine
	 * @return java.lang.Class for the column specified, null if column index is
	 *         invalid
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		// Column classes follow the order built in the static block. Any other index gives null.
		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return Integer.class;
		} else if (columnIndex == 3) {
			return String.class;
		}
		return null;
	}

	/**
	 * Return count of columns in the table
	 * 
	 * @return count of columns in view
	 */
	@Override
	public int getColumnCount() {
		// Four, as built in the static block.
		return columnModel.getColumnCount();
	}

	/**
	 * Return name of a column
	 * 
	 * @param columnIndex
	 *            column to test.
	 * @return column name as displayed in UI table
	 */
	@Override
	public String getColumnName(int columnIndex) {
		// Reads the header value set in the static block; an index outside 0 to 3 throws from the
		// column model.
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// No cell can be edited, matching canEditValue and setValueAt.
		return false;
	}

	// for row,column, return the value of that index column to display.

	public Object getCellValue(Object targetObject, int row, int col) {
		ArrayList list = (ArrayList) targetObject;

		// A null list or an out-of-range row gives null, not an exception.
		if ((list == null) || (row < 0) || (row >= list.size()))
			return null;
		// Each row must be an IndexColumn, or the cast throws ClassCastException.
		IndexColumn column = (IndexColumn) (list.get(row));

		if (col == 0) {
			return columnIcon;
		} else if (col == 1) {
			return column._name;
		} else if (col == 2) {
			// Column 2 returns the column's sortDirection field, declared as Integer by
			// getColumnClass.
			return column.sortDirection;
		} else if (col == 3) {
			// Column 3 shows SchemaStrings.asc when ordinal equals IndexColumn.ASC, and
			// SchemaStrings.desc for any other value.
			if (column.ordinal == IndexColumn.ASC) {
				return SchemaStrings.asc;
			} else {
				return SchemaStrings.desc;
			}
		} else {
			// Any column past the fourth shows an empty string.
			return "";
		}
	}

	/**
	 * Get value of a cell
	 * 
	 * @param row
	 *            Row number for value
	 * @param column
	 *            Column number for value
	 * @return value located at specific cell
	 */
	@Override
	public Object getValueAt(int row, int col) {
		if (rows200 == null)
			return null;
		// Passes its own list to getCellValue, which repeats the null check and checks the row's
		// bounds.
		return getCellValue(rows200, row, col);
	}

	/**
	 * Cells are read-only; the value is ignored.
	 * 
	 * @param o
	 *            Object to set
	 * @param row
	 *            Row to set object value
	 * @param column
	 *            Column to set object value
	 */
	@Override
	public void setValueAt(Object o, int row, int column) {
	}

	/**
	 * Can this cell value be editted?
	 * 
	 * @param column
	 *            Column number
	 * @param row
	 *            Row number
	 * @param value
	 *            Object to edit as new value
	 * @return boolean true if cell value can be editted
	 */
	public boolean canEditValue(int row, int column, Object value) {
		// Always false. Cells are never editable here, the same as isCellEditable.
		boolean ok = false;

		return ok;
	}

	/**
	 * Force model data to be frozen, i.e. cannot edit this table.
	 */
	public void freeze() {
		frozen = true;
	}

	/**
	 * Allow model data to be modified
	 */
	public void unfreeze() {
		frozen = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		// Returns the shared static model, so width changes made through one table show up in all
		// of them.
		return columnModel;
	}

	// static column alignment for viewing across connections
	static {
		// Preferred widths are 20, 175, 80 and 60 for icon, name, ordinal and order; the header
		// texts come from Messages with English defaults.
		columnModel = new DefaultTableColumnModel();

		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages
				.get("DerbyIndexColumnsModel.columnName", "Name"));
		column.setPreferredWidth(175);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get(
				"DerbyIndexColumnsModel.columnOrdinal", "Ordinal"));
		column.setPreferredWidth(80);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get(
				"DerbyIndexColumnsModel.columnOrder", "Order"));
		column.setPreferredWidth(60);
		columnModel.addColumn(column);
	}
}
