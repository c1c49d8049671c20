/*
 * Runnable that calls requestFocus on the component given at construction. It also stores the
 * owning ResultsetTabs, but run reads only the component.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

/******************************************************************************
 * 
 * Private:ResultsetTabsFocusRequestTask
 * The ResultsetTabsFocusRequestTask class is a generic auxiliary class to set a GUI
 * component's focus.
 *
 ******************************************************************************/
class ResultsetTabsFocusRequestTask implements Runnable {
	/**
	 * Wrapping the focus request in a Runnable lets it be scheduled rather than made at once.
	 */
	final JComponent component;
	final ResultsetTabs owner;
 
	ResultsetTabsFocusRequestTask(final ResultsetTabs owner, 
			final JComponent view) {
		super();
		this.owner = owner;
		this.component = view;
	}

	public void run() {
		// A null view given to the constructor only fails here, when the task runs.
		component.requestFocus();
	}	
}
