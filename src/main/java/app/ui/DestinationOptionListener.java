/*
 * Maps the import dialog's destination choice to setDestinationEnabled flags: import gives (false,
 * false), save-insert (true, true), preview-insert (true, false).
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DestinationOptionListener implements ItemListener {
    final ImportDialog owner;
    
    DestinationOptionListener(ImportDialog owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events act, so the deselect event a combo also fires is skipped; options
        // match by identity and any other leaves the state unchanged.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object option = owner.destinationCombo.getSelectedItem();
            if (option == ImportDialog.importOption)
                owner.setDestinationEnabled(false, false);
            else if (option == ImportDialog.saveInsertOption)
                owner.setDestinationEnabled(true, true);
            else if (option == ImportDialog.previewInsertOption)
                owner.setDestinationEnabled(true, false);
        }
    }
}
