/*
 * Item listener tied to one login dialog at construction; when the checkbox becomes selected, it
 * asks that dialog to update its domain prefix, passing true.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckboxSelectListener implements ItemListener {
    final SqlServerLoginDialog dialog;

    CheckboxSelectListener(SqlServerLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Deselecting the checkbox does nothing here.
        if(event.getStateChange() == ItemEvent.SELECTED) {
            this.dialog.updateDomainPrefix(true);
        }

    }
}
