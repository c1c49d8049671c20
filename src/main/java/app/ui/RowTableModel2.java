/*
 * Declares the row-level operations such a model offers beyond a plain table model, including a
 * value setter that reports acceptance and a lock check per row.
 */
package app.ui;

/**
 * A table model whose rows are RowEntry objects that keep the loaded value beside the edited
 * one, as the diff renderer reads and writes them.
 */
public interface RowTableModel2
{
	RowEntry getRowObject(int row);

	/**
	 * Returns whether the value was taken.
	 */
	boolean setRowValue(int row, int col, Object value);

	void removeRow2(int row);

	void moveRowUp(int row);

	boolean isRowLocked(int row);
}
