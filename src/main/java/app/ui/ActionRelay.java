/*
 * Passes each action event to the dialog's browseFile and ignores the event itself.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay implements ActionListener {
	final SaveResultsDialog target;

	ActionRelay(SaveResultsDialog dialog) {
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.browseFile();
	}
}
