/*
 * Item listener on the import dialog's table combo that calls populateCombos with argument 3 once
 * for each new selection; the schema combo listener uses the same method with 2.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportDialogTableComboListener implements ItemListener {

    final ImportDialog owner;

    ImportDialogTableComboListener(ImportDialog importdialog) {
        owner = importdialog;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        int i = itemevent.getStateChange();
        // Deselection events do nothing, so the combos are filled once per choice.
        if (i == ItemEvent.SELECTED) {
            owner.populateCombos(3);
        }
    }
}
