/*
 * Forwards every action event to the dialog's updateDataGrowthControls method; the event itself is
 * never inspected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwardListener implements ActionListener {
	final DatabasePropertiesDialog target;

	ActionForwardListener(DatabasePropertiesDialog dialog) {
		this.target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.target.updateDataGrowthControls();
	}
}
