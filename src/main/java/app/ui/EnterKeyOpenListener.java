/*
 * Treats an Enter key press as an Open request, calling the dialog's openListener directly with
 * mainTable as the event source.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyOpenListener implements KeyListener
{
	final OpenFromDbDialog panel;

	EnterKeyOpenListener(OpenFromDbDialog panel)
	{
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			panel.openListener.actionPerformed(new ActionEvent(this.panel.mainTable, 0, "Open"));
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		// no op
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
		// no op
	}
}
