/*
 * Forwards every change event, with no filtering, to updateToolBar on the SGA manager panel, so
 * the toolbar follows the observed component's state.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the panel's toolbar whenever the observed component reports a change.
 */
class SGAManagerPanelTabsListener implements ChangeListener {
	final SGAManagerPanel owner;

	SGAManagerPanelTabsListener(SGAManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.updateToolBar();
	}
}
