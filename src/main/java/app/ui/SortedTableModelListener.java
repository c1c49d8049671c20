/*
 * A sorted, filtered model over a data table panel's model. After normal change handling, it
 * restores the row header table's sort header renderer and customizing whenever the table
 * structure is rebuilt.
 */
package app.ui;

import com.jidesoft.grid.SortTableHeaderRenderer;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

class SortedTableModelListener
    extends SortedFilteredTableModel
{
    final TableModel columnSource;
    final DataTablePanel tableOwner;

    SortedTableModelListener(DataTablePanel datatablepanel, TableModel tablemodel, TableModel tablemodel1)
    {
        super(tablemodel);
        tableOwner = datatablepanel;
        // columnSource is consulted only for its column count: the renderer is reset only when it
        // has at least one column and the panel has a row header table.
        columnSource = tablemodel1;
    }

    @Override
    public void tableChanged(TableModelEvent tablemodelevent)
    {
        super.tableChanged(tablemodelevent);
        // UPDATE with HEADER_ROW means the whole structure changed. The row header renderer and
        // customizing are reapplied after columns are rebuilt.
        if(tablemodelevent.getType() == TableModelEvent.UPDATE && tablemodelevent.getFirstRow() == TableModelEvent.HEADER_ROW && columnSource.getColumnCount() > 0 && tableOwner.rowHeaderTable != null)
        {
            tableOwner.rowHeaderTable.getColumnModel().getColumn(0).setCellRenderer(new SortTableHeaderRenderer());
            tableOwner.getTableCustomizer().customize(tableOwner.rowHeaderTable);
        }
    }
}
