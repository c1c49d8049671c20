/*
 * Keeps the dialog's visible format card in step with formatCombo. The listener reads the combo's
 * selected item itself, not the event's item, and hands it to showFormatCard.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the format card that matches the combo's choice each time a new item is selected.
 */
class ExportDialogFormatComboListener
implements ItemListener {

    /**
     * The dialog whose formatCombo is read and whose card is switched.
     */
    final ExportDialog owner;

    ExportDialogFormatComboListener(ExportDialog connectionowner) {
        owner = connectionowner;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Only selection events pass, so the deselect half of a change does nothing.
        if (itemevent.getStateChange() == ItemEvent.SELECTED) {
            owner.showFormatCard(owner.formatCombo.getSelectedItem());
        }
    }
}
