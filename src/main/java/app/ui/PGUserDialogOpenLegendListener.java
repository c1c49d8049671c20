/*
 * Opens a new LegendDialog, owned by the given PGUserDialog, each time the control this listener
 * is attached to fires an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PGUserDialogOpenLegendListener implements ActionListener {
	final PGUserDialog owner;

	PGUserDialogOpenLegendListener(PGUserDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Creates a new legend dialog on every action rather than reusing one.
		new LegendDialog(owner, true).setVisible(true);
	}
}
