/*
 * Acts only on keyPressed and does not consume Enter, so other listeners on the tree still receive
 * the event.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the connection tree confirms the selection dialog; other keys are ignored.
 */
class TreeKeyListener extends KeyAdapter
{
	final ConnectionSelectDialog dialog;

	TreeKeyListener(ConnectionSelectDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			dialog.onOk();
		}
	}
}
