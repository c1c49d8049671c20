/*
 * Listener for the point-in-time dialog's Cancel button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel of the point-in-time dialog: hides it without passing a choice on.
 */
class PointInTimeDialogCancelListener implements ActionListener {
    final PointInTimeDialog owner;

    PointInTimeDialogCancelListener(PointInTimeDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // close7 does the closing. The event is not used.
        owner.close7();
    }
}
