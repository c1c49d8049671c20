/*
 * Tree grid that keeps the connection profile and installs a TooltipCellRenderer on the model's
 * first column, looking that column up by its header name.
 */
package app.ui;

import javax.swing.table.TableColumn;

import com.jidesoft.grid.FilterableTableModel;

public class TooltipTreeGrid extends TreeGrid
{
    private ConnectionProfile m_profile;

    public TooltipTreeGrid(
        ConnectionProfile conn, FilterableTableModel model, boolean isResultWnd)
    {
        super(model);

        m_profile = conn;

        String colName = model.getColumnName(0);
        TableColumn col = this.getColumn(colName);
        col.setCellRenderer(new TooltipCellRenderer(this));
    }
}
