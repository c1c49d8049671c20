/*
 * Action listener that closes the SaveResultsDialog given at construction whenever any action
 * event fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnerActionListener implements ActionListener {

	final SaveResultsDialog dialog;

	RunnerActionListener(SaveResultsDialog savetodialog) {
		super();
		dialog = savetodialog;
	}

	public void actionPerformed(ActionEvent actionevent) {
		dialog.closeDialog();
	}
}
