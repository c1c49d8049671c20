package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * An {@link ActionListener} that delegates its events to a {@link ResultsetTablePane}. 
 */
class DelegatingActionListener implements ActionListener {

	/*
	 * The event handling delegate.
	 */
	final ResultsetTablePane target;

	/*
	 * Creates a new {@link DelegatingActionListener} with the given event
	 * handling {@link ResultsetTablePane} delegate.
	 * 
	 * @param target The event delegate.
	 */
	DelegatingActionListener(ResultsetTablePane target) {
		this.target = target;
	}

	/*
	 * Callback method called when an action is performed.
	 * 
	 * @param ev The event received; it is not passed on.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// The event is ignored, so every action, whatever its source or command, makes the same
		// update request to the pane.
		target.scheduleUpdate();
	}
}
