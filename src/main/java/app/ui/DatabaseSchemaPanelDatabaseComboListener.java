/*
 * On each item selection, passes the schema panel's currently selected database name to the
 * panel's checkDatabase.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DatabaseSchemaPanelDatabaseComboListener implements
		ItemListener {
	final DatabaseSchemaPanel panel;


	DatabaseSchemaPanelDatabaseComboListener(
			DatabaseSchemaPanel panel) {
		this.panel = panel;
	}


	@Override
	public void itemStateChanged(ItemEvent e) {
		// Reacts only to SELECTED events, so the DESELECTED event for the previous item does not
		// trigger a second check.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// The name is read from the combo, not from the event; a non-String item would throw
			// ClassCastException at the cast.
			String item = (String) panel.databaseCombo.getSelectedItem();
			panel.checkDatabase(item);
		}
	}
}
