/*
 * Connects a change source to the session panel, so the panel's toolbar is re-evaluated after each
 * change that source reports.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DbaSessionPanelTabListener implements ChangeListener {
	final DbaSessionPanel owner;

	DbaSessionPanelTabListener(DbaSessionPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// Every state change refreshes the toolbar, whatever the event holds.
		owner.updateToolBar();
	}

}
