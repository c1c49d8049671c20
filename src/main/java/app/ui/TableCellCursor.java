/*
 * Each public method fixes a direction of -1 or 1 and a kind, then calls findRow, findColumn or
 * findCell, which read the main table's lead selection and the owner's diffModel on every call, so
 * no state is kept between calls. The searches walk view indices but test the model through
 * convertRowIndexToModel and convertColumnIndexToModel, so sorted rows and moved columns are
 * handled, and they return view indices. A caller that selects the result makes the next call
 * continue from there; reset clears the selection so the next call starts from an end.
 */
package app.ui;

import java.awt.Point;

import javax.swing.JTable;

/**
 * Steps through the differences of the results diff table, starting from the current selection:
 * the previous or next deleted or added row, removed or added column, and modified cell. A method
 * returns -1, or (-1, -1), when nothing of that kind lies in that direction.
 */
class TableCellCursor
{
	final ResultsDiffPanel owner;

	TableCellCursor(ResultsDiffPanel owner)
	{
		this.owner = owner;
	}

	int prevDeletedRow()
	{
		return findRow(-1, true);
	}

	int prevAddedRow()
	{
		return findRow(-1, false);
	}

	int nextDeletedRow()
	{
		return findRow(1, true);
	}

	int nextAddedRow()
	{
		return findRow(1, false);
	}

	int prevDeletedColumn()
	{
		return findColumn(-1, true);
	}

	int prevAddedColumn()
	{
		return findColumn(-1, false);
	}

	int nextDeletedColumn()
	{
		return findColumn(1, true);
	}

	int nextAddedColumn()
	{
		return findColumn(1, false);
	}

	Point prevModifiedCell()
	{
		return findCell(-1);
	}

	Point nextModifiedCell()
	{
		return findCell(1);
	}

	/**
	 * Starts over: with the selection cleared, the next search begins at the table's first or
	 * last row.
	 */
	void reset()
	{
		owner.diffPanel.getMainTable().clearSelection();
	}

	/**
	 * With no selection a forward search starts before the first index and a backward search
	 * after the last one.
	 */
	private static int start(int lead, int step, int count)
	{
		// Example: with count 10 and no lead (-1), step 1 gives -1, so the loop starts at 0, and
		// step -1 gives 10, so it starts at 9. A lead of 3 starts at 4 or 2, so the selected index
		// itself is skipped.
		if (lead < 0 || lead >= count)
			return step > 0 ? -1 : count;
		return lead;
	}

	private int findRow(int step, boolean deleted)
	{
		JTable table = owner.diffPanel.getMainTable();
		CompareTableModel model = owner.diffModel;
		int count = table.getRowCount();
		for (int row = start(table.getSelectionModel().getLeadSelectionIndex(), step, count) + step; row >= 0 && row < count; row += step)
		{
			int modelRow = table.convertRowIndexToModel(row);
			if (deleted ? model.isDeletedVisibleRow(modelRow) : model.isInsertedVisibleRow(modelRow))
				return row;
		}
		return -1;
	}

	private int findColumn(int step, boolean removed)
	{
		JTable table = owner.diffPanel.getMainTable();
		CompareTableModel model = owner.diffModel;
		int count = table.getColumnCount();
		for (int col = start(table.getColumnModel().getSelectionModel().getLeadSelectionIndex(), step, count) + step; col >= 0 && col < count; col += step)
		{
			int modelCol = table.convertColumnIndexToModel(col);
			if (removed ? model.isRemovedColumn(modelCol) : model.isAddedColumn(modelCol))
				return col;
		}
		return -1;
	}

	/**
	 * Cells are visited row by row, so the search moves along the current row before it goes to
	 * the row above or below.
	 */
	private Point findCell(int step)
	{
		JTable table = owner.diffPanel.getMainTable();
		CompareTableModel model = owner.diffModel;
		int rows = table.getRowCount();
		int cols = table.getColumnCount();
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		// Example: 4 rows by 3 columns with cell (1, 2) selected gives index 5; a forward step
		// tries 6, which is row 2, column 0. Both row and column leads must be in range, otherwise
		// the search starts from an end.
		int index = (row < 0 || row >= rows || col < 0 || col >= cols) ? (step > 0 ? -1 : rows * cols) : row * cols + col;
		// With no columns, rows * cols is 0, so the loop body never runs and index / cols is never
		// evaluated.
		for (index += step; index >= 0 && index < rows * cols; index += step)
		{
			// The returned Point holds the view row in x and the view column in y.
			if (model.isCellModifiedVisible(table.convertRowIndexToModel(index / cols), table.convertColumnIndexToModel(index % cols)))
				return new Point(index / cols, index % cols);
		}
		return new Point(-1, -1);
	}
}
