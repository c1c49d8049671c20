/*
 * Listener for the point-in-time dialog's OK button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the button press to the dialog's onOk; the event itself is not used.
 */
class PointInTimeDialogOkListener implements ActionListener {

    final PointInTimeDialog dialog;

    PointInTimeDialogOkListener(final PointInTimeDialog dialog) {
        super();
        // Final, so the listener always reports to the dialog it was made for.
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.dialog.onOk();
    }
}
