/*
 * Tells the dialog to reload its combo items with the argument 2 whenever its combo gets a new
 * selection; the other two combo listeners use 1 and 3.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportDialogSchemaComboListener implements ItemListener {

    final ExportDialog view;

    ExportDialogSchemaComboListener(ExportDialog v) {
        this.view = v;
    }

    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored, so a selection change reloads the items only once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            view.loadComboItems(2);
        }
    }
}
