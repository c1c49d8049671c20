/*
 * Action listener that calls onCancel on the tab selection dialog it was given each time an action
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallbackActionListener implements ActionListener {
	final TabSelectionDialog target;

	CallbackActionListener(TabSelectionDialog tsd) {
		target = tsd;
	}

	public void actionPerformed(ActionEvent ae) {
		target.onCancel();
	}
}
