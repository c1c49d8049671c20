/*
 * ActionListener bound to one PrintPreviewDialog; every action event, whatever its source, calls
 * that dialog's refresh.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the print preview dialog's runAction.
 */
class PrintPreviewDialogPrinterListener implements ActionListener
{
	final PrintPreviewDialog dialog;

	PrintPreviewDialogPrinterListener(PrintPreviewDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.refresh();
	}

}
