/*
 * Action labelled with the text given at construction that closes one find dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that closes the given find dialog by disposing it.
 */
class FindDialogCloseAction extends AbstractAction
{
	final FindDialog dialog;

	FindDialogCloseAction(FindDialog d, String txt)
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
