package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to the dialog's onOk.
 *
 */
class OkListener2 implements ActionListener {
    final DiffCopyDialog owner;

    OkListener2(DiffCopyDialog target) {
        this.owner = target;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // All OK handling lives in the dialog's onOk; this only forwards the event.
        owner.onOk();
    }
}
