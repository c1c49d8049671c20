/*
 * Lets a schedule control open JobSchedulePanel's target picker; the listener holds only the panel
 * it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action to the panel's target picker. The event itself is ignored.
 */
class JobSchedulePanelPickTargetListener implements ActionListener
{
	final JobSchedulePanel	target;

	JobSchedulePanelPickTargetListener(JobSchedulePanel target)
	{
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		target.pickTarget();
	}
}
