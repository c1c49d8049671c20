/*
 * Action listener that answers every event by calling hideDialog on the DeviceContentsDialog it
 * was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshClickListener implements ActionListener
{

	RefreshClickListener(DeviceContentsDialog _d)
	{
		owner = _d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.hideDialog();
	}

	final DeviceContentsDialog owner;
}
