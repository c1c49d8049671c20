/*
 * A table panel whose columns copy preferred width, maximum width and cell renderer from another
 * column model, matched by index. Auto-resize is turned off so the copied widths hold.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A synchronized column table scroll content.
 * 
 */
public class SyncedColumnTable extends DataTablePanel
{
    private TableColumnModel sourceColumnModel = null;

    public SyncedColumnTable(MultiTableModel model, boolean sortable,
            TableColumnModel columnModel)
    {
        super(model, sortable);
        this.sourceColumnModel = columnModel;
        syncColumnWidths();
    }

    /**
     * Synchronize all columns widths from the source model.
     * 
     */
    @Override
    public void syncColumnWidths()
    {
        TableColumnModel m2 = super.getMainTable().getColumnModel();
        // Without a source model nothing is copied; the constructor sets the model before calling
        // this.
        if (this.sourceColumnModel != null)
        {
            super.getMainTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // The loop runs over the source's columns, so this table needs at least as many
            // columns as the source has.
            for (int i = 0; i < this.sourceColumnModel.getColumnCount(); i++)
            {
                TableColumn col1 = this.sourceColumnModel.getColumn(i);
                TableColumn col2 = m2.getColumn(i);
                col1.getPreferredWidth();
                col2.setPreferredWidth(col1.getPreferredWidth());
                col2.setMaxWidth(col1.getMaxWidth());
                TableCellRenderer renderer = col1.getCellRenderer();
                // A null source renderer leaves this column's existing renderer in place.
                if (renderer != null)
                {
                    col2.setCellRenderer(renderer);
                }

            }
        }
    }

    @Override
    protected JTable createTable(TableModel model, boolean alwaysShowFilter)
    {
        // The table is an OffsetSortableTableModel built with true; the alwaysShowFilter argument
        // is not passed on.
        return new OffsetSortableTableModel(model, true);
    }
}
