package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that forwards clicks to browseMountFolder on the panel.
 */
class ActionDelegate5 implements ActionListener {
	final ServerRegistrationDialog target;

	ActionDelegate5(ServerRegistrationDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.browseMountFolder();
	}
}
