package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action from the source cancels the owning lookup dialog.
 */
class OwnerActionListener7 implements ActionListener {
    final LookupServiceDialog owner;

    OwnerActionListener7(LookupServiceDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onCancel();
    }
}
