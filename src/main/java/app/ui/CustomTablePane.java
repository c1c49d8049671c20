/*
 * A DataTablePanel that keeps the TableCustomizer given at construction and returns it from
 * getTableCustomizer. Everything else is left to the parent panel.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableCustomizer;

import javax.swing.table.TableColumnModel;

final class CustomTablePane extends DataTablePanel
{
	final TableCustomizer tableCustomizer;
	
	CustomTablePane(MultiTableModel model, boolean readOnly, TableColumnModel columnModel, boolean enableToolTipsForColumns, TableCustomizer tableCustomizer)
	{
		super(model, readOnly, columnModel, enableToolTipsForColumns);
		this.tableCustomizer = tableCustomizer;
	}
	
	@Override
	public TableCustomizer getTableCustomizer()
	{
		return tableCustomizer;
	}
}
