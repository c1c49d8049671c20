/*
 * Holds the dialog it was built for and, on each action, calls that dialog's confirmClose; the
 * event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The export dialog's Cancel button goes through the dialog's close confirmation.
 */
class ExportCancelListener implements ActionListener {
    final ExportDialog dialog;

    ExportCancelListener(ExportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.confirmClose();
    }
}
