/*
 * Opens the recurring-schedule dialog for the job and copies the edited schedule back only if the
 * user confirms.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PromptEditListener implements ActionListener
{
	final JobScheduleDialog panel;

	PromptEditListener(JobScheduleDialog jobScheduleDialog)
	{
		panel = jobScheduleDialog;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		// A schedule that already repeats is edited in place; otherwise a default one is edited,
		// keeping the current schedule id.
		ScheduleInfo scheduleInfo = panel.schedule.isRepeating() ? panel.schedule : ScheduleInfo.createDefault();
		scheduleInfo.scheduleId = panel.schedule.scheduleId;
		RecurringScheduleDialog dlg = new RecurringScheduleDialog(panel, panel.jobName, scheduleInfo);
		if (dlg.prompt())
			panel.schedule.copyFrom(scheduleInfo);
	}
}
