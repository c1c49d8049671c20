/*
 * Forwards each action event to the dialog's browseForFile with argument 0; the event object
 * itself is not used.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionListener implements ActionListener {
	final DatabasePropertiesDialog controller;

	ControllerActionListener(DatabasePropertiesDialog controller) {
		this.controller = controller;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		controller.browseForFile(0);
	}
}
