package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes the given compare dialog whenever any action event reaches it.
 */
class CloseDialogListener implements ActionListener {
	final CvsCompareDialog dialog;

	CloseDialogListener(CvsCompareDialog dialog) {
		this.dialog = dialog;
	}
	
        @Override
	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}

}
