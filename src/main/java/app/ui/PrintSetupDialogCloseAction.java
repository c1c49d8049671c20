/*
 * Named action bound to one PrintSetupDialog; each firing calls that dialog's close and reads
 * nothing from the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that closes the print setup dialog without storing its preferences.
 */
class PrintSetupDialogCloseAction extends AbstractAction {
	final PrintSetupDialog dialog;

	PrintSetupDialogCloseAction(PrintSetupDialog dialog, String s) {
		super(s);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		dialog.close();
	}
}
