/*
 * Action listener that copies the save results dialog's results to the clipboard on every event,
 * such as a button press.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the owner's results to the clipboard on any action, ignoring event details.
 */
class SaveResultsDialogClipboardListener implements ActionListener {

	/**
	 * The dialog whose copyToClipboard runs on each event.
	 */
	final SaveResultsDialog owner;

	SaveResultsDialogClipboardListener(SaveResultsDialog owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.copyToClipboard();
	}

}
