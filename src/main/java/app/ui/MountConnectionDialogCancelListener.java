/*
 * Cancel listener bound at construction to one MountConnectionDialog. It keeps no state beyond
 * that reference and never reads the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MountConnectionDialogCancelListener implements ActionListener {
    final MountConnectionDialog dialog;

    MountConnectionDialogCancelListener(MountConnectionDialog dlg) {
        dialog = dlg;
    }

    /**
     * Any action event just hides the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        dialog.hideDialog();
    }
}
