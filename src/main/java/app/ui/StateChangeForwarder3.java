package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeForwarder3 implements ChangeListener {
	final DbaSessionPanel owner;

	StateChangeForwarder3(DbaSessionPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// Every state change refreshes the toolbar, whatever the event holds.
		owner.updateToolBar();
	}

}
