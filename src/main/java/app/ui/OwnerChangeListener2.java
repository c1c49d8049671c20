package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the toolbar on every state change, whatever the source.
 */
class OwnerChangeListener2 implements ChangeListener {
	final MssqlSecurityPanel owner;

	OwnerChangeListener2(MssqlSecurityPanel mssp) {
		owner = mssp;
	}

	public void stateChanged(ChangeEvent ce) {
		owner.refreshToolBar();
	}
}
