/*
 * Holds one StorageOptionsDialog, set at construction, and calls its onOk for every action event
 * without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button to the storage options dialog.
 */
class StorageOptionsDialogOkListener implements ActionListener {
	final StorageOptionsDialog dialog;

	StorageOptionsDialogOkListener(final StorageOptionsDialog storageOptionsDialog) {
		dialog=storageOptionsDialog;
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		dialog.onOk();
	}
}
