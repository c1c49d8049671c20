/*
 * Closes the license evaluation dialog on any action by calling its dismiss method; the event
 * itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissActionListener implements ActionListener
{
	final LicenseEvalDialog dialog;

	DismissActionListener(LicenseEvalDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.dismiss();
	}

}
