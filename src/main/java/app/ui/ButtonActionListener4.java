package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener4 implements ActionListener
{
	final JobSchedulePanel owner;
	ButtonActionListener4( final JobSchedulePanel owner )
	{
		this.owner = owner;
	}
	public void actionPerformed( ActionEvent act )
	{
		// Any click recalculates the owner's last-day fields.
		owner.updateLastDayFields();
	}
}
