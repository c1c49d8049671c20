/*
 * Action listener that holds one StorageOptionsDialog and forwards each event to its onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageOptionsDialogCancelListener implements ActionListener {
    final StorageOptionsDialog owner;

    StorageOptionsDialogCancelListener(StorageOptionsDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Always routes to the dialog's cancel handler; the event is ignored.
        this.owner.onCancel();
    }
}
