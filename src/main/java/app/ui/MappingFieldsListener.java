/*
 * Forwards every action event to the dialog, which then recomputes its default mapping fields.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingFieldsListener implements ActionListener {
	
	final RemoteServerDialog target;
	
	MappingFieldsListener(RemoteServerDialog target) {
		this.target = target;
	}
	
	public void actionPerformed(ActionEvent e) {
		target.updateDefaultMappingFields();
	}
	
}
