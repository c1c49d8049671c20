/*
 * Swing action with the given label that calls the rename dialog's onOk handler when fired.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RenameOkAction extends AbstractAction
{
	final RenameDialog dialog;

	RenameOkAction(RenameDialog renamedialog, String string)
	{
		super(string);
		dialog = renamedialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}

}
