/*
 * Forwards every change event to the owning MssqlSecurityPanel's refreshToolBar and keeps no state
 * besides that owner.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the toolbar on every state change, whatever the source.
 */
class MssqlSecurityPanelTabsListener implements ChangeListener {
	final MssqlSecurityPanel owner;

	MssqlSecurityPanelTabsListener(MssqlSecurityPanel mssp) {
		owner = mssp;
	}

	public void stateChanged(ChangeEvent ce) {
		owner.refreshToolBar();
	}
}
