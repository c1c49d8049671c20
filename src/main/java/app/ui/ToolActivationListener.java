/*
 * Activates the palette tool button that fired the event, unless it is already the current tool.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActivationListener implements ActionListener
{
	final PalettePanel palette;

	ToolActivationListener(PalettePanel p1)
	{
		this.palette = p1;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
	    // The comparison is by identity, so clicking the current tool again does nothing.
	    if (palette.currentTool != e.getSource())
	    	palette.activateTool((CanvasToolButton)e.getSource());
	}
}
