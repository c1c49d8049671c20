package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter2 extends WindowAdapter {

	final PersistentFrame objectContainer;
	
	WindowCloseAdapter2(PersistentFrame objectContainer) {
		this.objectContainer = objectContainer;
	}

	/**
	 * Closing the window is handled by the frame's own closeWindow.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		objectContainer.closeWindow();
	}
}
