/*
 * Sortable table that draws column 1 as a time with milliseconds (HH:mm:ss.SSS). Every other
 * column uses the inherited renderer.
 */
package app.ui;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TimeColumnTable extends SortableDataTable {
	private TableCellRenderer timeRenderer = new DateCellRenderer("HH:mm:ss.SSS");

	public TimeColumnTable(TableModel model) {
		super(model);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (column == 1) {
			return this.timeRenderer;
		}
		return super.getCellRenderer(row, column);
	}
}
