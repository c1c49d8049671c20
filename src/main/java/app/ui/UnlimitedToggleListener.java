/*
 * On any item state change, selected or not, sets both the check and retry combos of the
 * connection properties panel to UNLIMITED.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UnlimitedToggleListener implements ItemListener {
	final ConnectionPropertiesPanel owner;

	UnlimitedToggleListener(ConnectionPropertiesPanel panel) {
		owner = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		this.owner.checkCombo.selectText("UNLIMITED");
		this.owner.retryCombo.selectText("UNLIMITED");
	}
}
