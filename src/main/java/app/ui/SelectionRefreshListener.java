/*
 * Recomputes the job dialog's schedule buttons on every list-selection change, adjusting events
 * included.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionRefreshListener implements ListSelectionListener {
    SelectionRefreshListener(JobDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        owner.updateScheduleButtons();
    }

    final JobDialog owner;
}
