/*
 * Sortable wrapper for a table model that orders every column with the same shared comparator.
 */
package app.ui;

import com.jidesoft.grid.SortableTableModel;

import java.util.Comparator;

import javax.swing.table.TableModel;

final class SortedTableModel extends SortableTableModel {

	SortedTableModel(TableModel model) {
		super(model);
	}

	/**
	 * The column index is ignored, so every column sorts with DataTablePanel.defaults.
	 */
	protected Comparator getComparator(int column) {
		return DataTablePanel.defaults;
	}

}
