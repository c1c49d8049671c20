/*
 * Holds the panel it serves and calls its refreshGrantees from itemStateChanged, the same reaction
 * GranteePermissionPanelSelectionListener has.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing another grantee type reloads the grantee list; the deselection of the old type is
 * ignored.
 */
class GranteeTypeListener implements ItemListener {
	final GranteePermissionPanel owner;

	GranteeTypeListener(GranteePermissionPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED)
			owner.refreshGrantees();
	}
}
