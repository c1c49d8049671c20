/*
 * Calls onOk on the PivotOptionsDialog passed at construction for every action event, without
 * inspecting the event.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener for OK button.
 */
class OkButtonListener implements ActionListener {
	
	final PivotOptionsDialog dialog;
	
	OkButtonListener(PivotOptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onOk();
	}
}
