/*
 * Listener form of the cancel handling: it keeps the dialog set in the constructor and calls the
 * same hideDialog as ResultSetSelectionDialogCancelAction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultSetSelectionDialogCancelListener implements ActionListener {
	
	final ResultSetSelectionDialog target;
	
	ResultSetSelectionDialogCancelListener(final ResultSetSelectionDialog theTarget) {
		target = theTarget;
	}
	
	/**
	 * Any action simply hides the dialog; the event is not inspected.
	 */
	public void actionPerformed(ActionEvent evt) {
		target.hideDialog();
	}
	
}
