/*
 * Table model filter that shows a column only when the column filter field includes it, the parent
 * model shows it and the separate name model gives it a non-blank name.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.table.TableModel;

class ColumnFilteredTableModel extends FilterableTableModel
{
	final TableModel tableModel;
	final FilterableTableField columnFilter;
	
	ColumnFilteredTableModel(FilterableTableField filter, TableModel model, TableModel tableModel) 
	{
		// The parent wraps model, while column names are read from tableModel, so the two must
		// agree on column indices.
		super(model);

		this.columnFilter = filter;
		this.tableModel = tableModel;
	}
	
    @Override
    public boolean isColumnVisible(int column) 
    {
        return (columnFilter.shouldColumnBeIncluded(column) && 
        		super.isColumnVisible(column) && 
        		(!GuiUtils.isBlank(tableModel.getColumnName(column))));
    }
	
}
