/*
 * A window listener that moves keyboard focus to the owning errors dialog's table once the window
 * has opened.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpen extends WindowAdapter {
	final ErrorsDialog	owner;

	FocusOnOpen(ErrorsDialog dialog) {
		owner=dialog;
	}

	public void windowOpened(WindowEvent event) {
		owner.table.requestFocusInWindow();
	}
}
