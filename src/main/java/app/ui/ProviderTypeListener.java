/*
 * Action listener that, for every event, asks the linked server dialog to redo its
 * other-data-source fields; it keeps only that dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the linked server's SQL Server and other data source radio buttons: either choice
 * refreshes the provider fields, which only another data source may edit.
 */
class ProviderTypeListener implements ActionListener {
	final RemoteServerDialog owner;

	ProviderTypeListener(RemoteServerDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateOtherDataSourceFields();
	}
}
