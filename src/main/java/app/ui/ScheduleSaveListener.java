package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Validates and saves a schedule before closing the dialog.
 */
class ScheduleSaveListener implements ActionListener
{
	final JobScheduleDialog dialog;
	
	/**
	 * Creates a new ScheduleSaveListener instance.
	 * @param dialog  the enclosing dialog.
	 */
	ScheduleSaveListener(JobScheduleDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// a name must be given.
		if (dialog.nameField.getText().trim().length() == 0)
		{
			// A name that is empty or only whitespace is rejected, and the dialog stays open.
			String message = Messages.get("JobScheduleDialog.masSchedNameBlank", "The schedule name must not be blank.");
			String caption = Messages.get("JobScheduleDialog.titleError", "Error");

			DialogUtils.showMessageWithTitle(dialog.getParent(), message, caption, JOptionPane.ERROR_MESSAGE);

			return;
		}

		// save the schedule
		dialog.saveToSchedule();

		// The caller's schedule object is updated in place only when it differs, never replaced.
		if (!dialog.schedule.equals(dialog.sourceSchedule)) dialog.sourceSchedule.copyFrom(dialog.schedule);

		// Set before dispose, so the caller can read it once the dialog has closed.
		dialog.confirmed = true;
		dialog.dispose();
	}
}
