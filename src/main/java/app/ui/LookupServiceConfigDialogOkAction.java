/*
 * An action with caller-supplied text that confirms a LookupServiceConfigDialog through its onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class LookupServiceConfigDialogOkAction extends AbstractAction
{
	final LookupServiceConfigDialog	dialog;

	/**
	 * Runs the dialog's onOk when triggered.
	 */
	LookupServiceConfigDialogOkAction(LookupServiceConfigDialog dialog, String text)
	{
		// The text becomes the action's NAME value.
		super(text);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		this.dialog.onOk();
	}
}
