/*
 * Action listener that closes JobStepDialog by disposing it, without checking the dialog's
 * contents first.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobStepDialogDisposeActionListener implements ActionListener {
	final JobStepDialog dialog;
	
	JobStepDialogDisposeActionListener(JobStepDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Disposes the job step dialog on any action.
	 */
	public void actionPerformed(ActionEvent evt) {
		dialog.dispose();
	}
}
