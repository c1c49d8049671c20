/*
 * Runnable that calls requestFocus on the component given at construction, so focus can be
 * requested from a queued task.
 */
package app.ui;

import javax.swing.JComponent;

class ComponentFocusTask implements Runnable {
	final RedoLogManagerAction owner;
	final JComponent component;

	ComponentFocusTask(RedoLogManagerAction owner, JComponent component) {
		this.owner = owner;
		this.component = component;
	}

	public void run() {
		this.component.requestFocus();
	}
}
