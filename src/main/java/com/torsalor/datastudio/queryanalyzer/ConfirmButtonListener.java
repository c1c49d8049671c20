/*
 * Forwards every action event to the dialog it was built with by calling its onOk, ignoring the
 * event itself.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmButtonListener implements ActionListener {
	
	final BeautifyOptionsDialog dialog;
	
	ConfirmButtonListener(BeautifyOptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}
}
