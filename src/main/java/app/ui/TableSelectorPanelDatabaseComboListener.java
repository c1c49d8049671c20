/*
 * Each item event on the database combo is passed on as one call to the panel's
 * reloadTablesIfIdle; the event itself is never read.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableSelectorPanelDatabaseComboListener implements ItemListener {

	final TableSelectorPanel owner;

	TableSelectorPanelDatabaseComboListener(TableSelectorPanel owner) {
		this.owner = owner;
	}

	/**
	 * Item events fire on both selection and deselection, so switching items can request a reload
	 * twice.
	 */
	@Override
	public void itemStateChanged(
			ItemEvent arg0) {
		owner.reloadTablesIfIdle();
	}
}
