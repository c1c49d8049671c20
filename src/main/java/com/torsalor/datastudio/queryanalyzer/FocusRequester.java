/*
 * Runnable that, when run, asks the component given at construction for keyboard focus.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

final class FocusRequester implements Runnable {
	
	final JComponent component;
	
	FocusRequester(JComponent component) {
		this.component = component;
	}
	
	public void run() {
		component.requestFocus();
	}
}
