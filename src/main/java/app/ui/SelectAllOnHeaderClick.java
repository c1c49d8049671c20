/*
 * Selects every cell of a DataTablePanel's main table when the user clicks the first column of its
 * row-header table's header; all other mouse events are ignored.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class SelectAllOnHeaderClick
    implements MouseListener
{

    SelectAllOnHeaderClick(DataTablePanel datatablepanel)
    {
        tablePanel = datatablepanel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseevent)
    {
        java.awt.Point point = mouseevent.getPoint();
        // With no rows the interval ends at -1, JTable rejects it with IllegalArgumentException,
        // and the empty catch leaves the selection unchanged.
        if(tablePanel.rowHeaderTable.getTableHeader().columnAtPoint(point) == 0)
            try
            {
                tablePanel._mainTable.setRowSelectionInterval(0, tablePanel._mainTable.getRowCount() - 1);
                tablePanel._mainTable.setColumnSelectionInterval(0, tablePanel._mainTable.getColumnCount() - 1);
            }
            catch(Exception exception) { }
    }

    @Override
    public void mousePressed(MouseEvent mouseevent)
    {
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent)
    {
    }

    @Override
    public void mouseEntered(MouseEvent mouseevent)
    {
    }

    @Override
    public void mouseExited(MouseEvent mouseevent)
    {
    }

    final DataTablePanel tablePanel;
}
