/*
 * Mouse listener that closes the splash window on a press. A press fires before any release, so it
 * closes even if the pointer is dragged away.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashWindowCloseListener extends MouseAdapter {
	final SplashWindow dialog;

	SplashWindowCloseListener(final SplashWindow dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Any mouse press on the splash closes it: it is hidden first, then disposed.
		dialog.setVisible(false);
		dialog.dispose();
	}
}
