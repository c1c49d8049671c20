/*
 * Unlike the OK action, this listener calls onOk without checking whether the OK button is enabled
 * or visible.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes an OK button press to the dialog's onOk handler.
 */
class MultipleObjectsDialogOkListener implements ActionListener {
	final MultipleObjectsDialog okTarget;
	
	MultipleObjectsDialogOkListener(MultipleObjectsDialog okTarget) {
		this.okTarget = okTarget;
	}

	public void actionPerformed(ActionEvent e) {
		okTarget.onOk();
	}
}
