package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*default*/ class StateChangeListener2 implements ChangeListener {
	final SecurityManagerPanel2 owner;

	StateChangeListener2(SecurityManagerPanel2 owner) {
		this.owner = owner;
	}
	
	/**
	 * Any state change rebuilds the owner's entire toolbar.
	 */
	public void stateChanged(ChangeEvent e) {
		owner.rebuildToolBar();
	}
}
