/*
 * ActionListener bound to one PivotOptionsDialog, passed in at construction.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owner's close2(), ignoring the event itself.
 */
class PivotOptionsDialogCancelListener implements ActionListener {
	
	/**
	 * Fixed at construction, so every event reaches the same dialog.
	 */
	final PivotOptionsDialog owner;

	PivotOptionsDialogCancelListener(PivotOptionsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.close2();
	}
}
