package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeActionListener2 implements ActionListener {
	final JobStepDialog dialog;
	
	DisposeActionListener2(JobStepDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Disposes the job step dialog on any action.
	 */
	public void actionPerformed(ActionEvent evt) {
		dialog.dispose();
	}
}
