/*
 * Listener that passes every action on to the shrink dialog's updateFileNames, ignoring the
 * event's source and details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShrinkDatabaseDialogFileTypeListener implements ActionListener {
    final ShrinkDatabaseDialog owner;

    ShrinkDatabaseDialogFileTypeListener(ShrinkDatabaseDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Rebuilds the dialog's file name list when the control fires.
        owner.updateFileNames();
    }
}
