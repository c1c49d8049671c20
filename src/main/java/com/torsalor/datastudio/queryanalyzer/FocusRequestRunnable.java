/*
 * Requests keyboard focus for the single component fixed at construction each time the task runs.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

final class FocusRequestRunnable implements Runnable {
	final JComponent component;

	FocusRequestRunnable(JComponent target) {
		component = target;
	}

	@Override
	public void run() {
		component.requestFocus();
	}
}
