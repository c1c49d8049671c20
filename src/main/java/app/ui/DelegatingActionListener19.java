package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The job schedule's Remove button: removes the selected repeat entry.
 */
class DelegatingActionListener19 implements ActionListener
{
    final JobSchedulePanel owner;

    DelegatingActionListener19(JobSchedulePanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.removeRepeatEntry();
    }
}
