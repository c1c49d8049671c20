/*
 * ActionListener counterpart of DiffCopyDialogOkAction. Both end in DiffCopyDialog.onOk, so OK
 * behaves the same whichever of the two a control uses.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to the dialog's onOk.
 *
 */
class DiffCopyDialogOkListener implements ActionListener {
    final DiffCopyDialog owner;

    DiffCopyDialogOkListener(DiffCopyDialog target) {
        this.owner = target;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // All OK handling lives in the dialog's onOk; this only forwards the event.
        owner.onOk();
    }
}
