/*
 * Window listener that routes the close button of a PersistentFrame to the frame's own close
 * handling.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PersistentFrameCloseAdapter extends WindowAdapter {

	/**
	 * The frame whose closeWindow runs when its window is closing.
	 */
	final PersistentFrame objectContainer;
	
	PersistentFrameCloseAdapter(PersistentFrame objectContainer) {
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
