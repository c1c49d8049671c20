package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener6 implements ActionListener {

    final LookupServiceDriverDialog owner;

    ReloadActionListener6(LookupServiceDriverDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Triggering this listener calls the dialog's onCancel.
        owner.onCancel();
    }
}
