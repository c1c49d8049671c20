/*
 * Calls the dialog's onOk() on each Enter key press and ignores every other key.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyOkAdapter extends KeyAdapter
{
	final DialogHost dialog;

	EnterKeyOkAdapter(DialogHost dialog)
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
