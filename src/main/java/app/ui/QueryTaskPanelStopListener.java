/*
 * Ties the stop control of one QueryTaskPanel to that panel's process field, a QueryTask, which
 * must already be set when the button fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QueryTaskPanelStopListener implements ActionListener {

    final QueryTaskPanel reminder;

    /**
     * Cancels the view's process and redraws the view.
     */
    QueryTaskPanelStopListener( QueryTaskPanel reminder ) {
        this.reminder = reminder;
    }

    @Override
    public void actionPerformed( ActionEvent event ) {
        // The flag is set before cancel() so it is already visible while cancel runs.
        this.reminder.process.stoppedByUser = true;
        this.reminder.process.cancel();
        // The refresh runs last so the panel shows the flag and the cancel request.
        this.reminder.refresh();
    }
}
