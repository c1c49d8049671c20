package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the owner's results to the clipboard on any action, ignoring event details.
 */
class CallbackActionListener6 implements ActionListener {

	final SaveResultsDialog owner;

	CallbackActionListener6(SaveResultsDialog owner) {
		this.owner = owner;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.copyToClipboard();
	}

}
