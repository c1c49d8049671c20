/*
 * Mouse listener that marks both the main and dropdown buttons of an ActionComboButton selected
 * while the pointer is over its component, and clears both on exit.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionHoverListener extends MouseAdapter {
	final ActionComboButton panel;

	SelectionHoverListener(ActionComboButton panelx) {
		this.panel = panelx;
	}

	public void mouseEntered(MouseEvent e) {
		this.panel.dropdownButton.setSelected(true);
		this.panel.mainButton.setSelected(true);
	}

	public void mouseExited(MouseEvent e) {
		this.panel.dropdownButton.setSelected(false);
		this.panel.mainButton.setSelected(false);
	}
}
