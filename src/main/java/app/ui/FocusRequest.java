/*
 * Runnable that asks the stored component for keyboard focus each time it runs.
 */
package app.ui;

import javax.swing.JComponent;

class FocusRequest implements Runnable {
	final JComponent component;
	final InstanceManagerAction owner;
	
	FocusRequest(final InstanceManagerAction owner, final JComponent component) {
		this.owner = owner;
		this.component = component;
	}
	
	@Override
	public void run() {
		this.component.requestFocus();
	}
}
