/*
 * Item listener that makes the owning remote server dialog refresh its other data source fields on
 * every item state change.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateForwarder implements ItemListener {
	final RemoteServerDialog owner;

	ItemStateForwarder(RemoteServerDialog dialog) {
		this.owner = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.updateOtherDataSourceFields();
	}

}
