/*
 * Calls updateLoginMappingFields on the dialog whenever any action event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TargetActionListener implements ActionListener {
	final RemoteServerDialog target;

	TargetActionListener(RemoteServerDialog target) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		target.updateLoginMappingFields();
	}
}
