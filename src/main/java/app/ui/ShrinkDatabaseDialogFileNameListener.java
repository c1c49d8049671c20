/*
 * Ties an action source to ShrinkDatabaseDialog.updateFileDetails, so the dialog recalculates its
 * file details whenever that source fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action refreshes the dialog's file details; the event itself is ignored.
 */
class ShrinkDatabaseDialogFileNameListener implements ActionListener {
	final ShrinkDatabaseDialog target;

	ShrinkDatabaseDialogFileNameListener(ShrinkDatabaseDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.updateFileDetails();
	}
}
