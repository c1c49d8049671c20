package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that closes the license key dialog it was given.
 */
class CloseDialogListener implements ActionListener {
    final LicenseKeyDialog dialog;

    CloseDialogListener(LicenseKeyDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.closeDialog();
    }
}
