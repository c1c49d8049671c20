/*
 * Delegates to JobSchedulePanel.removeRepeatEntry, which decides which entry goes and what happens
 * when none is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The job schedule's Remove button: removes the selected repeat entry.
 */
class JobSchedulePanelRemoveRepeatListener implements ActionListener
{
    final JobSchedulePanel owner;

    JobSchedulePanelRemoveRepeatListener(JobSchedulePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.removeRepeatEntry();
    }
}
