/*
 * Runnable that asks the given component for keyboard focus when run; the owning results panel is
 * stored but not read.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

class ComponentFocusTask implements Runnable {
	final ResultsetPanel owner;
	final JComponent component;
@Override
public void run() {
			component.requestFocus();
		}
ComponentFocusTask(ResultsetPanel owner, JComponent component) {
	this.owner = owner;
	this.component = component;
}

}
