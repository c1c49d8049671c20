/*
 * Casts the combo's selection to String and passes it, with the date-only sample label, to
 * updateDateSample. One change of selection fires a deselect and a select event, so the sample is
 * rebuilt twice with the same format.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the date sample from the combo's current format on every select and deselect event.
 */
class ImportDialogDateFormatComboListener implements ItemListener {
    final ImportDialog owner;

    ImportDialogDateFormatComboListener(ImportDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.updateDateSample((String)owner.dateFormatCombo.getSelectedItem(),
            owner.dateOnlySampleLabel);
    }
}
