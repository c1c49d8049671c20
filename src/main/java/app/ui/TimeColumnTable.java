package app.ui;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TimeColumnTable extends SortableDataTable {
	private TableCellRenderer timeRenderer = new DateCellRenderer("HH:mm:ss.SSS");

	public TimeColumnTable(TableModel paramTableModel) {
		super(paramTableModel);
	}

	@Override
	public TableCellRenderer getCellRenderer(int paramInt1, int paramInt2) {
		// Column 1 is shown as a time of day with milliseconds, e.g. 13:05:07.042. Other columns
		// use the default renderers.
		if (paramInt2 == 1) {
			return this.timeRenderer;
		}
		return super.getCellRenderer(paramInt1, paramInt2);
	}
}
