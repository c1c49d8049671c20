/*
 * Runs the wrapped action when a window closes, passing a null event, so that action must accept
 * null.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

final class WindowClosedAdapter extends WindowAdapter {
	final AbstractAction action;

	WindowClosedAdapter(AbstractAction action) {
		this.action = action;
	}

	public void windowClosed(WindowEvent e) {
		action.actionPerformed(null);
	}
}
