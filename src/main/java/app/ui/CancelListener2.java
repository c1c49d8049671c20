package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button press runs the server registration dialog's onCancel(), or closes the schedule
 * dialog by disposing it, discarding any pending edits.
 */
class CancelListener2 implements ActionListener {
    final ServerRegistrationDialog dialog;
	final JobScheduleDialog scheduleDialog;

    CancelListener2(ServerRegistrationDialog dialog) {
        this.dialog = dialog;
        this.scheduleDialog = null;
    }

	CancelListener2(JobScheduleDialog dialog) {
		this.dialog = null;
		this.scheduleDialog = dialog;
	}

    public void actionPerformed(ActionEvent event) {
      if (scheduleDialog != null) {
        scheduleDialog.dispose();
      } else {
        dialog.cancel();
      }
    }
}
