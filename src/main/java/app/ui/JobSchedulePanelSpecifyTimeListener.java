/*
 * Action listener holding a JobSchedulePanel; the panel decides what refreshing the start time
 * fields means.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobSchedulePanelSpecifyTimeListener implements ActionListener {

    /**
     * Each action event has the schedule panel refresh its start time fields.
     */
    public void actionPerformed(ActionEvent actionevent) {
        panel.updateStartTimeFields();
    }

    JobSchedulePanelSpecifyTimeListener(JobSchedulePanel jobschedulepanel) {
        panel = jobschedulepanel;
    }

    final JobSchedulePanel panel;
}
