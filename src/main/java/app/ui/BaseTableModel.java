package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Base table model with header visibility, column resizing and re-ordering
 * flags and support for locked rows.
 */
public abstract class BaseTableModel extends AbstractTableModel implements
		RowTableModel2 {
	private boolean headerVisible = true;
	private boolean resizable = true;
	private boolean reorderable = true;
	/**
	 * Holds RowEntry objects by row index; getRowObject casts each element.
	 */
	protected ArrayList cells = new ArrayList();
	/**
	 * One shared fallback is returned for every out-of-range row, so getRowObject never returns
	 * null.
	 */
	private RowEntry defaultCell = new RowEntry(null, false, false, false);

	/**
	 * Returns the ColumnModel. Subclasses should provide this information
	 * <p>
	 * 
	 * @return the ColumnModel
	 */
	public abstract TableColumnModel getColumnModel();

	/**
	 * The row editing hooks do nothing unless a model whose rows can be edited overrides them.
	 */
	public void appendRow() {
		addRow();
	}

	/** Appends an empty row; the name most models override for appendRow. */
	public void addRow() {
	}

	@Override
	public void removeRow2(int index) {
	}

	@Override
	public void moveRowUp(int index) {
	}

	public void moveRowDown(int index) {
	}

	/** Removes every row; models that hold rows override it. */
	public void clear() {
	}

	/**
	 * Inserts an empty row before the given one, or at the end for the row count. Most models do
	 * it in removeRow2.
	 */
	public void insertRow(int row) {
		removeRow2(row);
	}

	public void deleteRow(int row) {
		removeRow(row);
	}

	/** Deletes the row; the name many models override for deleteRow. */
	public void removeRow(int row) {
	}

	/**
	 * True for a row with nothing entered yet, which the grid keys neither insert before nor
	 * replace.
	 */
	public boolean isEmptyRow(int row) {
		return isRowEmpty(row);
	}

	/** The name some models override for isEmptyRow. */
	public boolean isRowEmpty(int row) {
		return false;
	}

	/**
	 * Returns the value of the header visible property.
	 * <p>
	 * 
	 * @see #setHeaderVisible(boolean)
	 * @return <code>boolean</code> value.
	 */
	public boolean getHeaderVisible() {
		return headerVisible;
	}

	/**
	 * Set the value of the header visible property.
	 * <p>
	 * 
	 * @see #getHeaderVisible()
	 * @param headerVisible
	 *            value.
	 */
	public void setHeaderVisible(boolean headerVisible) {
		this.headerVisible = headerVisible;
	}

	/**
	 * Returns the value of the column resizable property.
	 * <p>
	 * 
	 * @see #setResizable(boolean)
	 * @return <code>boolean</code> value.
	 */
	public boolean getResizable() {
		return resizable;
	}

	/**
	 * Set the value of the column resizable property.
	 * <p>
	 * 
	 * @see #getResizable()
	 * @param resizable
	 *            value.
	 */
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	/**
	 * Returns the value of the column reorderable property.
	 * <p>
	 * 
	 * @see #setReorderable(boolean)
	 * @return <code>boolean</code> value.
	 */
	public boolean getReorderable() {
		return reorderable;
	}

	/**
	 * Set the value of the reorderable property.
	 * <p>
	 * 
	 * @see #getReorderable()
	 * @param reorderable
	 *            value.
	 */
	public void setReorderable(boolean reorderable) {
		this.reorderable = reorderable;
	}

	/**
	 * Returns <code>true</code> when the data model uses a row filter
	 */
	public boolean hasRowFilter() {
		return false;
	}

	/**
	 * Returns <code>true</code> when the specified row is locked
	 */
	@Override
	public boolean isRowLocked(int row) {
		return false;
	}

	/**
	 * Returns <code>true</code> when the data model does not have locked rows
	 */
	public boolean isValid() {
		// Stops at the first locked row. With the default isRowLocked this always returns true, so
		// only overriding subclasses can make it false.
		int rowCount = getRowCount();
		for (int i = 0; i < rowCount; i++) {
			if (isRowLocked(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the row object for the specified row.
	 * <p>
	 * 
	 * @param row
	 *            index.
	 * @return RowEntry object.
	 */
	@Override
	public RowEntry getRowObject(int row) {
		// A negative row, or a row at or beyond cells.size(), yields defaultCell.
		if (row >= 0 && row < cells.size()) {
			return (RowEntry) (cells.get(row));
		} else {
			return defaultCell;
		}
	}

	/**
	 * Returns <code>true</code> when the specified values are not the same
	 */
	public boolean compare(Object aValue, Object oldValue) {
		// Two nulls count as equal, and null differs from any non-null value. Non-null values are
		// compared by toString, so Integer 5 and String "5" count as unchanged.
		if (aValue == null || oldValue == null) {
			if (aValue == null && oldValue != null) {
				return true;
			} else if (aValue != null && oldValue == null) {
				return true;
			} else {
				return false;
			}
		} else {
			return !oldValue.toString().equals(aValue.toString());
		}
	}

	/**
	 * Returns <code>true</code> when the value in the specified row/column is
	 * not the same as the specified value
	 */
	public boolean isCellChanged(int row, int column, Object aValue) {
		Object oldValue = getValueAt(row, column);
		return compare(aValue, oldValue);
	}

	/**
	 * Returns <code>true</code> when the specified row value is not the same as
	 * the specified value
	 */
	@Override
	public boolean setRowValue(int row, int col, Object aValue) {
		// Nothing is stored here. This only reports whether aValue differs from the current cell,
		// like isCellChanged.
		Object oldValue = getValueAt(row, col);
		return compare(aValue, oldValue);
	}
}
