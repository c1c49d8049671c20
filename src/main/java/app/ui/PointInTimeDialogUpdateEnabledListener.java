/*
 * Listener attached to the point-in-time dialog's choice controls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PointInTimeDialogUpdateEnabledListener implements ActionListener {
    /**
     * The dialog whose updateEnabled runs on every event this listener receives.
     */
    final PointInTimeDialog owner;

    PointInTimeDialogUpdateEnabledListener(PointInTimeDialog dialog) {
        owner = dialog;
    }

    /**
     * Any action event makes the dialog recompute which of its controls are enabled.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.updateEnabled();
    }
}
