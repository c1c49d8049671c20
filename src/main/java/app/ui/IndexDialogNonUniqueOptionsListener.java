/*
 * Holds only its dialog, so one instance can be shared by several controls that all need the
 * non-unique options refreshed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning dialog's updateNonUniqueOptions.
 */
class IndexDialogNonUniqueOptionsListener implements ActionListener {
	final IndexDialog owner;

	IndexDialogNonUniqueOptionsListener(IndexDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.updateNonUniqueOptions();
	}
}
