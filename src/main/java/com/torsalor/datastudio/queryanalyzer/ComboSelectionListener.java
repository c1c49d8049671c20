package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionListener implements ItemListener {
	final QueryPanelBar owner;

	ComboSelectionListener(QueryPanelBar bar) {
		owner = bar;
	}

	@Override
	public void itemStateChanged(ItemEvent itemEvent) {
		// The deselect event for the old item is ignored and the database switches once.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
			String databaseName = (String)owner.databaseCombo.getSelectedItem();
			owner.owner.selectDatabase(databaseName, true);
		}
	}
}
