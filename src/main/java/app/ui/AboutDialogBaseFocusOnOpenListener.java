/*
 * Window listener for the about dialog. When the window is first opened, it moves focus to the
 * cancel button and repaints the GL canvas if there is one.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutDialogBaseFocusOnOpenListener extends WindowAdapter
{
	final AboutDialogBase owner;

	AboutDialogBaseFocusOnOpenListener(AboutDialogBase owner)
	{
		this.owner = owner;
	}

	/**
	 * On open, focus goes to the cancel button; the canvas is redrawn only if one exists.
	 */
	@Override
	public void windowOpened(WindowEvent e)
	{
        owner._cancelButton.requestFocus();
        
        if(owner.glCanvas != null)
        	owner.glCanvas.display();
	}
}
