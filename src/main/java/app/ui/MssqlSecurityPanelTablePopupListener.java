/*
 * Opens the owning MssqlSecurityPanel's user or role popup menu over a table. A right-button press
 * first selects the row under the pointer. The matching release then shows the menu for whatever
 * the owner reports as selected, so the press must come first for the menu to act on the clicked
 * row.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Displays popup menu for the given mouse event.
 *
 */
class MssqlSecurityPanelTablePopupListener extends MouseAdapter
{
    /**
     * Its isUserSelected and isRoleSelected checks choose which of its two menus, serverUserMenu
     * or serverRoleMenu, is shown.
     */
    final MssqlSecurityPanel owner;

    MssqlSecurityPanelTablePopupListener(MssqlSecurityPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent evt)
    {
        // On a right-button press the row under the pointer is selected first, so the menu shown
        // on release acts on that row.
        if (evt.getButton() == MouseEvent.BUTTON3)
        {
            // Select table row under mouse location
            JTable theTable = (JTable)evt.getSource();
            Point p = evt.getPoint();
            int row = theTable.rowAtPoint(p);
            ListSelectionModel m = theTable.getSelectionModel();
            // Both ends of the interval are the same row, so any earlier multi-row selection is
            // replaced by that single row.
            m.setSelectionInterval(row, row);
        }
    }

    @Override
    public void mouseReleased(MouseEvent evt)
    {
        // The menu opens on release only when the platform treats the event as a popup trigger.
        // The user or role menu is chosen from the current selection, and with neither selected no
        // menu is shown.
        if (evt.getButton() == MouseEvent.BUTTON3 &&
            PlatformUtils.isPopupTrigger(evt))
        {
            // The cast holds only while this listener is attached to JTable components.
            JTable theTable = (JTable)evt.getSource();
            // The user check runs first, so when both report true the user menu wins.
            if (owner.isUserSelected())
                owner.serverUserMenu.show(theTable, evt.getX(), evt.getY());
            else if (owner.isRoleSelected())
                owner.serverRoleMenu.show(theTable, evt.getX(), evt.getY());
        }
    }
}
