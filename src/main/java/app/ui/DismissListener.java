/*
 * Sends every action event to the service browser dialog given at construction, which then runs
 * its cancel handling.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissListener implements ActionListener
{

	final ServiceBrowserDialog dialog;

	DismissListener(ServiceBrowserDialog composite)
	{
		dialog = composite;
	}

	public void actionPerformed(ActionEvent e)
	{
		dialog.onCancel();
	}
}
