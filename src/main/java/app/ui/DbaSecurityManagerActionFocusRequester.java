/*
 * Pairs a DbaSecurityManagerAction with a component. Running it asks that component for keyboard
 * focus through JComponent.requestFocus and does nothing else.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request on comp as a Runnable, so it can be posted to run later.
 */
class DbaSecurityManagerActionFocusRequester implements Runnable {
	final DbaSecurityManagerAction owner;
	final JComponent comp;
	DbaSecurityManagerActionFocusRequester(DbaSecurityManagerAction action, JComponent c) {
		owner = action;
		comp = c;
	}
	@Override
	public void run() {
		comp.requestFocus();
	}
}
