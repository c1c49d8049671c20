/*
 * Action listener that sends every event, whatever its source, to the dialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that only calls onCancel on its dialog.
 */
class CommonSchemaDialogCancelListener implements ActionListener
{
	final CommonSchemaDialog target;

	CommonSchemaDialogCancelListener(CommonSchemaDialog dialog)
	{
		this.target = dialog;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.target.onCancel();
	}
}
