/*
 * Swing action with the given label that, when fired, asks its print preview dialog to fit the
 * page height.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FitHeightAction extends AbstractAction
{
	final PrintPreviewDialog dialog;

	FitHeightAction(PrintPreviewDialog dialog, String string)
	{
		super(string);
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.fitHeight();
	}

}
