/*
 * Item listener that takes the unit selected in the panel's databaseCombo and applies it to the
 * StoragePanel's columns, its selection and its saved setting.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Runs on every item event without checking the state change, so it can fire for both the deselect
 * and the select of one change.
 */
class StoragePanelSizeUnitComboListener implements ItemListener {

    final StoragePanel panel;

    StoragePanelSizeUnitComboListener(StoragePanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        // The combo must hold only SizeUnit values, or the cast throws.
        SizeUnit sz = (SizeUnit)panel.databaseCombo.getSelectedItem();
        // The size unit is set before the selection is applied and saved, so both see the new
        // unit.
        panel.columnHolder.setSizeUnit(sz);
        panel.applyDatabaseSelection();
        panel.saveSizeSetting();
    }
}
