/*
 * Swing action carrying the given name that, when fired, calls onOk on the
 * ResultSetSelectionDialog supplied at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmOkAction extends AbstractAction
{
	final ResultSetSelectionDialog dialog;

	ConfirmOkAction(ResultSetSelectionDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
