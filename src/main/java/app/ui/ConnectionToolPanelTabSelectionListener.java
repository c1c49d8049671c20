/*
 * Change listener on the tool panel's tabs that treats the selected tab index as a row index,
 * refreshing that row at once and then again in the background.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reloads a tab's row when that tab is selected.
 */
class ConnectionToolPanelTabSelectionListener implements ChangeListener {
    final ConnectionToolPanel toolPanel;

    ConnectionToolPanelTabSelectionListener(ConnectionToolPanel connectionToolPanel) {
        this.toolPanel = connectionToolPanel;
    }

    @Override // javax.swing.event.ChangeListener
    public void stateChanged(ChangeEvent e) {
        int selectedIndex = this.toolPanel.tabs.getSelectedIndex();
        // Tab 0 is never refreshed; other tabs only when their row can be edited.
        if (selectedIndex != 0 && this.toolPanel.isRowEditable(selectedIndex)) {
            // A one-element array, because the loop and BatchRefreshTask take a list of indices.
            int[] indices = {selectedIndex};
            for (int i = 0; i < indices.length; i++) {
                // The row reloads at once in load mode, then a batch refresh runs on a new thread.
                this.toolPanel.onRefreshRow(indices[i], ConnectionToolPanel.MODE_LOAD);
                this.toolPanel.onRowsRefreshed();
            }
            // The background refresh starts only after the synchronous reload and onRowsRefreshed
            // have returned, and it runs off the event thread.
            new Thread(new BatchRefreshTask(this.toolPanel, this.toolPanel, indices, true)).start();
        }
    }
}
