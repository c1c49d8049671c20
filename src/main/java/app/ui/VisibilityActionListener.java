/*
 * Action listener that calls the license key dialog's doActivate(true) on every action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VisibilityActionListener implements ActionListener
{
	final LicenseKeyDialog target;

	VisibilityActionListener(LicenseKeyDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		target.doActivate(true);
	}
}
