/*
 * Action listener bound to the access dialog's close button. It forwards to the package-private
 * closeDialog, which disposes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AccessDialogCloseListener implements ActionListener {

    final AccessDialog handler;

    AccessDialogCloseListener(AccessDialog h) {
        this.handler = h;
    }

    public void actionPerformed(ActionEvent e) {
        // Any action event closes the handler, whatever its command.
        handler.closeDialog();
    }
}
