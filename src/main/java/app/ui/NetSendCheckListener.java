/*
 * Keeps the job dialog's net-send controls in step with its checkbox: each click passes the box's
 * current selected state to setNetSendEnabled.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetSendCheckListener implements ActionListener
{
	final JobDialog dialog;

	NetSendCheckListener(JobDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		dialog.setNetSendEnabled(dialog.netSendCheck.isSelected());
	}

}
