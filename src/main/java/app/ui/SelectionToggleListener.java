/*
 * Action listener on the schedule check box that passes the box's current checked state to
 * setScheduleEnabled.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the backup dialog's schedule field and browse button while its schedule box is checked.
 */
class SelectionToggleListener implements ActionListener {
	final BackupToDeviceDialog dialog;

	SelectionToggleListener(BackupToDeviceDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Reads the box's state on each event instead of flipping a flag, so the controls stay in step
	 * with the box.
	 */
	public void actionPerformed(ActionEvent e) {
		dialog.setScheduleEnabled(dialog.scheduleCheck.isSelected());
	}
}
