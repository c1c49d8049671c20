package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the panel's toolbar whenever the observed component reports a change.
 */
class StateChangeHandler2 implements ChangeListener {
	final SGAManagerPanel owner;

	StateChangeHandler2(SGAManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.updateToolBar();
	}
}
