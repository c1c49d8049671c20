package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener
{
    final JobSchedulePanel target;

    ForwardingActionListener(JobSchedulePanel target)
    {
        this.target = target;
    }
    /**
     * Every event calls addRepeatEntry; the event itself is not passed on.
     */
    public void actionPerformed(ActionEvent e)
    {
        target.addRepeatEntry();
    }
}
