/*
 * Connects action events to JobSchedulePanel.updateLastDayFields; it holds no state besides the
 * panel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobSchedulePanelLastDayListener implements ActionListener
{
	final JobSchedulePanel owner;
	JobSchedulePanelLastDayListener( final JobSchedulePanel owner )
	{
		this.owner = owner;
	}
	public void actionPerformed( ActionEvent act )
	{
		// Any click recalculates the owner's last-day fields.
		owner.updateLastDayFields();
	}
}
