/*
 * The ActionListener form of cancelling a LookupServiceDriverDialog; it matches the cancel action
 * but carries no name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupServiceDriverDialogCancelListener implements ActionListener {

    /**
     * Set once by the constructor.
     */
    final LookupServiceDriverDialog owner;

    LookupServiceDriverDialogCancelListener(LookupServiceDriverDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Triggering this listener calls the dialog's onCancel.
        owner.onCancel();
    }
}
