package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// User has changed the date format selection - update the date sample.
class SelectionItemListener implements ItemListener {
    final ImportDialog owner;

    SelectionItemListener(ImportDialog owner) {
        this.owner = owner;
    }

    /**
     * Combo boxes fire this for the deselected and the selected item; both calls read the current
     * selection.
     */
    @Override
    public void itemStateChanged(ItemEvent evt) {
        // Update sample to show the current date format.
        owner.updateDateSample(
                (String) owner.dateTimeFormatCombo.getSelectedItem(),
                owner.dateSampleLabel);
    }
}
