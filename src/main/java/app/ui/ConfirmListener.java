/*
 * Enables schema selection on the owning find dialog whenever its action fires; the event itself
 * is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the schema selection of the dialog.
 */
class ConfirmListener implements ActionListener {
    final FindDialog owner;

    ConfirmListener(FindDialog target) {
        this.owner = target;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.setSchemaSelectionEnabled(true);

    }
}
