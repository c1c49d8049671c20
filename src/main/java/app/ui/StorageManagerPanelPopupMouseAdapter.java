/*
 * Mouse listener for the storage manager's tree table: a right-button press selects the row under
 * the pointer, and the following release opens the owner's tablespace or datafile menu for that
 * selection.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class StorageManagerPanelPopupMouseAdapter extends MouseAdapter {
    final StorageManagerPanel owner;

    StorageManagerPanelPopupMouseAdapter(StorageManagerPanel storagemanagerpanel) {
        owner = storagemanagerpanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        // Button 3 is the right button. Selecting the row under the pointer on press makes the
        // popup act on that row.
        if (mouseevent.getButton() == MouseEvent.BUTTON3) {
            // The event source is cast to JTable, so the adapter may only be added to a table.
            JTable t = (JTable) mouseevent.getSource();
            int row = t.rowAtPoint(mouseevent.getPoint());
            // Replacing the selection with that single row drops any earlier multi-row selection.
            t.getSelectionModel().setSelectionInterval(row, row);
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        // The menu shows only on a popup-trigger release. Parents get the tablespace menu, leaves
        // get the datafile menu, and anything else gets none.
        if (mouseevent.getButton() == MouseEvent.BUTTON3 && PlatformUtils.isPopupTrigger(mouseevent)) {
            JTable t = (JTable) mouseevent.getSource();
            // Children are checked first, so a selection with children always gets the tablespace
            // menu.
            if (owner.hasSelectedChildren()) {
                owner.tablespaceMenu.show(t, mouseevent.getX(), mouseevent.getY());
            } else if (owner.isSelectedLeaf()) {
                owner.datafileMenu.show(t, mouseevent.getX(), mouseevent.getY());
            }
        }
    }
}
