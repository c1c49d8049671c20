/*
 * Keeps the dialog's field states in step with the type combo by passing the event's item, whether
 * selected or deselected, to updateFieldStates.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableTypeDialogTypeComboListener implements ItemListener {
    final TableTypeDialog owner;

    TableTypeDialogTypeComboListener(TableTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Runs for both selection and deselection, and the item must be a String.
        String item = (String) e.getItem();
        owner.updateFieldStates(item);
    }
}
