package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the schedule dialog by disposing it, discarding any pending edits.
 */
class CancelListener2 implements ActionListener {
	final JobScheduleDialog dialog;
	CancelListener2(JobScheduleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
