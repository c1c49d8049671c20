/*
 * Appends a row to the dialog's CIS mapping table model, then disables the add button on that
 * dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddCisMappingListener implements ActionListener
{
	AddCisMappingListener(RemoteServerDialog remoteServerDialog)
	{
		entity = remoteServerDialog;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		entity.cisMappingModel.addRow();
		entity.addCisMappingButton.setEnabled(false);
	}

	final RemoteServerDialog entity;
}
