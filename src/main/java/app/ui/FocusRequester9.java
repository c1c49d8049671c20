package app.ui;

import javax.swing.JComponent;

/**
 * Wraps a focus request on comp as a Runnable, so it can be posted to run later.
 */
class FocusRequester9 implements Runnable {
	final DbaSecurityManagerAction owner;
	final JComponent comp;
	FocusRequester9(DbaSecurityManagerAction action, JComponent c) {
		owner = action;
		comp = c;
	}
	@Override
	public void run() {
		comp.requestFocus();
	}
}
