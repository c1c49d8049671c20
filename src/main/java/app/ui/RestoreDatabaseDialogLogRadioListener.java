/*
 * Bound to a single RestoreDatabaseDialog. Each action calls onRestoreTypeChanged, the same method
 * the database and files radio listeners call, so the dialog, not the listener, decides what
 * changed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDatabaseDialogLogRadioListener implements ActionListener {

    /**
     * Owner dialog.
     */
    final RestoreDatabaseDialog target;

    /**
     * This method saves the reference to a dialog.
     *
     * @param target the target dialog.
     */
    RestoreDatabaseDialogLogRadioListener(RestoreDatabaseDialog target) {
        // Explicit call to the Object constructor; it adds nothing to the implicit one.
        super();
        this.target = target;
    }

    /**
     * This method delegates to the target dialog.
     *
     * @param e the associated event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every event, whatever its source or command, triggers onRestoreTypeChanged. The event
        // itself is ignored.
        target.onRestoreTypeChanged();
    }
}
