/*
 * Schema combo counterpart of the database listener: it keeps the panel in a final field and calls
 * reloadTablesIfIdle, ignoring the event's details.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableSelectorPanelSchemaComboListener implements ItemListener {
	private final TableSelectorPanel tp;

	TableSelectorPanelSchemaComboListener(TableSelectorPanel p) {
		this.tp = p;
	}

	/**
	 * Any state change, whether selected or deselected, asks the panel to reload.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		tp.reloadTablesIfIdle();
	}
}
