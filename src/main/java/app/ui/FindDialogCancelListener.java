/*
 * Listener that forwards the dialog's cancel button press to the find/replace dialog's onCancel
 * handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindDialogCancelListener implements ActionListener
{
	final FindReplaceDialog owner;

	FindDialogCancelListener(FindReplaceDialog dlg)
	{
		super();
		this.owner = dlg;
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		/* cancel */
		owner.onCancel();
	}
}
