/*
 * The ActionListener counterpart of the cancel action: it routes events from any source to the
 * LookupServiceDialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action from the source cancels the owning lookup dialog.
 */
class LookupServiceDialogCancelListener implements ActionListener {
    final LookupServiceDialog owner;

    LookupServiceDialogCancelListener(LookupServiceDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onCancel();
    }
}
