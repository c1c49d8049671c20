/*
 * Works like the date format listener, but for times: the time combo's selection, cast to String,
 * goes with the time sample label to updateDateSample. A change fires both events, so it updates
 * twice.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the time sample from the combo's current format on every select and deselect event.
 */
class ImportDialogTimeFormatComboListener implements ItemListener {
    final ImportDialog owner;

    ImportDialogTimeFormatComboListener(ImportDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.updateDateSample((String)owner.timeFormatCombo.getSelectedItem(),
            owner.timeSampleLabel);
    }
}
