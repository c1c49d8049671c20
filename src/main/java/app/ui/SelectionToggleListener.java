package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the backup dialog's schedule field and browse button while its schedule box is checked.
 */
class SelectionToggleListener implements ActionListener {
	final BackupDialog2 dialog;

	SelectionToggleListener(BackupDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.setScheduleEnabled(dialog.scheduleCheck.isSelected());
	}
}
