package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that closes the license key dialog it was given, or disposes the given compare
 * dialog whenever any action event reaches it.
 */
class CloseDialogListener implements ActionListener {
    final LicenseKeyDialog dialog;
	final CompareOwner compareDialog;

    CloseDialogListener(LicenseKeyDialog dialog) {
        this.dialog = dialog;
        this.compareDialog = null;
    }

	CloseDialogListener(CompareOwner dialog) {
		this.dialog = null;
		this.compareDialog = dialog;
	}

    public void actionPerformed(ActionEvent e) {
        if (compareDialog != null) {
            compareDialog.dispose();
        } else {
            dialog.closeDialog();
        }
    }
}
