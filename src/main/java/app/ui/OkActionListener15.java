package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes an OK button press to the dialog's onOk handler.
 */
class OkActionListener15 implements ActionListener {
	final MultipleObjectsDialog okTarget;
	
	OkActionListener15(MultipleObjectsDialog okTarget) {
		this.okTarget = okTarget;
	}

	public void actionPerformed(ActionEvent e) {
		okTarget.onOk();
	}
}
