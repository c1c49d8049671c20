/*
 * Gives the storage panel's table a right-click menu. A right-button press moves the selection to
 * the row under the pointer, and a right-button release that counts as a popup trigger shows the
 * panel's databaseMenu. The two handlers share state only through the table's selection model, so
 * the press must come before the release for the menu to apply to the clicked row.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class SybaseStorageManagerPanelPopupMouseAdapter extends MouseAdapter {
    final SybaseStorageManagerPanel panel;

    SybaseStorageManagerPanelPopupMouseAdapter(SybaseStorageManagerPanel oraclesessionstoragepanel) {
        super();
        panel = oraclesessionstoragepanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        // A right-button press selects the row under the pointer, so the popup shown on release
        // applies to that row.
        if(mouseevent.getButton() == MouseEvent.BUTTON3) {
            // The cast requires that this adapter is only added to a JTable.
            JTable jtable = (JTable)mouseevent.getSource();
            int i = jtable.rowAtPoint(mouseevent.getPoint());
            jtable.getSelectionModel().setSelectionInterval(i, i);
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        // The popup opens only on a right-button release that the platform treats as a popup
        // trigger, and only when the selected node is flagged.
        if(mouseevent.getButton() != MouseEvent.BUTTON3 || !PlatformUtils.isPopupTrigger(mouseevent))return;
        if(panel.isSelectedNodeFlagged()) {
		    JTable jtable = (JTable) mouseevent.getSource();
		    // The coordinates come from the event and are relative to its source table, so the
		    // menu opens at the pointer.
		    panel.databaseMenu.show(jtable, mouseevent.getX(), mouseevent.getY());
        }
    }
}
