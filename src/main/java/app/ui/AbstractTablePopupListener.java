/*
 * Popup and double-click handling for a JTable. The constructor registers this listener on the
 * table and also creates an AbstractTablePopupListenerMenuProvider, which calls createPopupMenu
 * too. A press that is a popup trigger selects the cell under the pointer, and a release that is a
 * trigger shows the menu. A click count of 2 calls onDoubleClick.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Registers itself on the table in the constructor; subclasses supply the menu and may return null
 * to show none.
 */
public abstract class AbstractTablePopupListener implements MouseListener
{

    private JTable table;

    public abstract JPopupMenu createPopupMenu();

    /**
     * Does nothing by default; subclasses override it to act on a double click.
     */
    public void onDoubleClick()
    {
    }

    public AbstractTablePopupListener(JTable table)
    {
        this.table = table;
        table.addMouseListener(this);

        // The provider is created with this listener and the table, but the reference is not kept
        // here.
        new AbstractTablePopupListenerMenuProvider(this, table);
    }

    /**
     * Both press and release are checked because the popup trigger arrives on press on some
     * platforms and on release on others.
     */
    @Override
    public void mousePressed(MouseEvent e)
    {
        if (PlatformUtils.isPopupTrigger(e))
        {
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            // clicks outside any cell give -1
            if (row >= 0 && col >= 0 && !table.isRowSelected(row))
            {
                // An unselected cell replaces the selection with that single row and column. A
                // cell in a row that is already selected keeps a multi-row selection intact.
                table.getSelectionModel().clearSelection();
                table.setRowSelectionInterval(row, row);
                table.setColumnSelectionInterval(col, col);
            }
        }
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        if (PlatformUtils.isPopupTrigger(e))
        {
            JPopupMenu popup = createPopupMenu();
            // A null menu from createPopupMenu means nothing is shown.
            if (popup != null)
            {
                popup.show(table, e.getX(), e.getY());
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        // Only a click count of exactly 2 fires, so a triple click does not repeat it.
        if (e.getClickCount() == 2)
        {
            onDoubleClick();
        }
    }
}
