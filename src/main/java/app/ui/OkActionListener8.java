package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for OK button action.
 */
class OkActionListener8 implements ActionListener
{
	/**
	 * Dialog whose onOk is run for every action event, whatever its command.
	 */
	final LicenseEvalDialog dialog;

	/**
	 * Creates an instance of OkActionListener.
	 *
	 * @param dialog dialog
	 */
	OkActionListener8(LicenseEvalDialog dialog)
	{
		this.dialog = dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent e)
	{
		dialog.onOk();
	}
}
