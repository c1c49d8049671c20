package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that closes the given find dialog by disposing it.
 */
class CloseDialogAction9 extends AbstractAction
{
	final FindDialog dialog;

	CloseDialogAction9(FindDialog d, String txt)
	{
		super(txt);

		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		dialog.dispose();

		dialog.setVisible(false);
	}
}
