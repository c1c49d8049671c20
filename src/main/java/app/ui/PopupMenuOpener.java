/*
 * Action listener that shows the button's popup panel just below it, aligned with its left edge,
 * in parent coordinates.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupMenuOpener implements ActionListener {
	final ActionComboButton owner;

	PopupMenuOpener(ActionComboButton acb) {
		owner = acb;
	}

	public void actionPerformed(ActionEvent ae) {
		owner.buttonPanel.show(owner.getParent(), owner.getX(), owner.getY() + owner.getHeight());
	}
}
