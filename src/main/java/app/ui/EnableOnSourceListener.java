package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* Link the enablement of one object to another
*/
class EnableOnSourceListener implements ActionListener
{
	/**
	 * The spinner is enabled only when the event comes from the end-date radio; any other source
	 * disables it.
	 */
	final RecurringScheduleDialog owner;

	EnableOnSourceListener(RecurringScheduleDialog dlg)
	{
		owner = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// initialize the local vars
		Object src = evt.getSource();

		// check the event source and update the dependent component
		owner.endDateSpinner.setEnabled(src == owner.endDateRadio);
	}
}
