package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that closes the print setup dialog without storing its preferences.
 */
class CloseDialogAction5 extends AbstractAction {
	final PrintSetupDialog dialog;

	CloseDialogAction5(PrintSetupDialog dialog, String s) {
		super(s);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		dialog.close();
	}
}
