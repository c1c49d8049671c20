package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

/******************************************************************************
 * 
 * Private:FocusRequestTask2
 * The FocusRequestTask2 class is a generic auxiliary class to set a GUI
 * component's focus.
 *
 ******************************************************************************/
class FocusRequestTask2 implements Runnable {
	/**
	 * Wrapping the focus request in a Runnable lets it be scheduled rather than made at once.
	 */
	final JComponent component;
	final ResultsetTabs owner;
 
	FocusRequestTask2(final ResultsetTabs owner, 
			final JComponent view) {
		super();
		this.owner = owner;
		this.component = view;
	}

	public void run() {
		component.requestFocus();
	}	
}
