package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The import dialog's Close button: closes it, or asks to cancel a running import.
 */
class CloseActionListener implements ActionListener {
	final ImportDialog dialog;

	CloseActionListener(ImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.confirmClose();
	}
}
