/*
 * Holds a PrivilegesTabPanel and builds each legend dialog on its parentFrame with true as the
 * second argument; the dialog is not stored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On each action event, opens a new legend dialog for the panel's owner.
 */
class PrivilegesTabPanelOpenLegendListener implements ActionListener {

	final PrivilegesTabPanel owner;

	PrivilegesTabPanelOpenLegendListener(PrivilegesTabPanel aThis) {
		owner = aThis;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		new LegendDialog(owner.parentFrame, true).setVisible(true);
	}
}
