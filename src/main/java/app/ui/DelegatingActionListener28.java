package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning dialog's updateNonUniqueOptions.
 */
class DelegatingActionListener28 implements ActionListener {
	final IndexDialog owner;

	DelegatingActionListener28(IndexDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.updateNonUniqueOptions();
	}
}
