/*
 * Forwards an action event, such as a button press, to the print dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	final PrintDialog dialog;

	OkListener(PrintDialog printDialog) {
		dialog = printDialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.onOk();
	}
}
