/*
 * Keeps the ListPanel's selectedDatabase in step with the table's selected row, then has the panel
 * update its action states.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListPanelTableSelectionListener implements ListSelectionListener {
    final ListPanel owner;

    ListPanelTableSelectionListener(ListPanel owner) {
      this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
      // Skips intermediate events while the selection is still changing, so the update runs once
      // per settled selection.
      if (event.getValueIsAdjusting()) return;

      int i = this.owner.table.getSelectedRow();
      // No selected row clears selectedDatabase. Otherwise the table's row index is used directly
      // as the databaseModel index.
      if (i < 0) this.owner.selectedDatabase = null; else {
        this.owner.selectedDatabase = this.owner.databaseModel.get(i);
      }
      // Runs after selectedDatabase is set in either branch, so updateActionStates always sees the
      // new value, null included.
      this.owner.updateActionStates();
    }
  }
