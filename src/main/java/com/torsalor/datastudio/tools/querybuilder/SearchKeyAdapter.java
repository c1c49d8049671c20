/*
 * Turns key presses in the add-table dialog into incremental search: printable ASCII keys append
 * to the search text and backspace drops its last character, and each change reruns search(false).
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SearchKeyAdapter extends KeyAdapter
{
	final AddTableDialog owner;

	SearchKeyAdapter(final AddTableDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(final KeyEvent event)
	{
		// Ctrl+F and Escape are checked first, and the Ctrl/Alt test below keeps other shortcuts
		// out of the search text.
		if (event.getKeyCode() == KeyEvent.VK_F && event.isControlDown())
		{
			this.owner.onDoubleClick();
		}
		else if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			this.owner.closeDialog();
		}
		else if (!event.isAltDown() && !event.isControlDown() && event.getKeyChar() >= ' ' && event.getKeyChar() <= '~')
		{
			this.owner.searchTextLabel.setText(this.owner.searchTextLabel.getText() + event.getKeyChar());
			this.owner.search(false);
		}
		else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE)
		{
			final String text = this.owner.searchTextLabel.getText();
			// Backspace on empty text does nothing, which avoids substring(0, -1).
			if (text.length() > 0)
			{
				this.owner.searchTextLabel.setText(text.substring(0, text.length() - 1));
				this.owner.search(false);
			}
		}
	}
}
