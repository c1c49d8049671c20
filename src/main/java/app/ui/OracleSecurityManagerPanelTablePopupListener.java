/*
 * Gives the host panel's table right-click menus. A right-button press selects the row under the
 * pointer. A later right-button release that the platform counts as a popup trigger shows the menu
 * for whichever kind of item the host reports as selected. The press must come before the release
 * so that the host's selection checks see the newly chosen row. The listener keeps no state of its
 * own and reads the host's menus and selection tests directly.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class OracleSecurityManagerPanelTablePopupListener extends MouseAdapter {
    /**
     * Host whose three selection tests and three popup menus decide what a release shows; it is
     * set once, in the constructor.
     */
    final OracleSecurityManagerPanel popupHost;
    
    OracleSecurityManagerPanelTablePopupListener(OracleSecurityManagerPanel host) {
        this.popupHost = host;
    }
    
    // Ensure that the row under the cursor is selected
    // when a right-click occurs within the table:
    @Override
    public void mousePressed(MouseEvent evt) {
        // Only the right button changes the selection, so left clicks are left to the table's
        // normal handling.
        if (evt.getButton() != MouseEvent.BUTTON3) return;
        JTable table = (JTable)evt.getSource();
        // rowAtPoint gives -1 when the point lies below the last row, and that value is passed on
        // unchanged.
        int row = table.rowAtPoint(evt.getPoint());
        // The row under the pointer is selected on press, so the menu shown on release acts on
        // that row.
        table.getSelectionModel().setSelectionInterval(row, row);
    }
    
    // Only show the popup menu when a right-click that is a popup trigger
    // occurs over the table:
    @Override
    public void mouseReleased(MouseEvent evt) {
        if (evt.getButton() != MouseEvent.BUTTON3) return;
        // A right-button release that is not a popup trigger shows nothing.
        if (!PlatformUtils.isPopupTrigger(evt)) return;
        JTable table = (JTable)evt.getSource();
        
        // The menu depends on what kind of item the host has selected. Users are checked first,
        // and nothing is shown if no kind matches.
        if (popupHost.isUserSelected())
            popupHost.userPopupMenu.show(table, evt.getX(), evt.getY());
        else if (popupHost.isRoleSelected())
            popupHost.rolePopupMenu.show(table, evt.getX(), evt.getY());
        else if (popupHost.isProfileSelected())
            popupHost.profilePopupMenu.show(table, evt.getX(), evt.getY());
    }
}
