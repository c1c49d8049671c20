/*
 * Tree grid over a filterable table model that holds the given connection profile and draws cells
 * with a TreeGridIconCellRenderer bound to itself.
 */
package app.ui;

import com.jidesoft.grid.FilterableTableModel;

public class FilterableResultTable extends TreeGrid
{
    private ConnectionProfile connection;

    public FilterableResultTable(ConnectionProfile _connection, FilterableTableModel model, boolean colorErrorLogText) {
        super(model);
        this.connection = _connection;
        setCellRenderer2( new TreeGridIconCellRenderer(this) );
        applyCellRenderer();
    }
}
