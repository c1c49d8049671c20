/*
 * Calls the panel's onRefreshDone once a list selection change settles, and ignores the
 * intermediate events fired while the change is still adjusting.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionDoneListener implements ListSelectionListener {
    final StorageManagerPanel selection;

    SelectionDoneListener(StorageManagerPanel panel) {
        selection = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        selection.onRefreshDone();
    }

}
