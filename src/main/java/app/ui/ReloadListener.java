/*
 * Action listener that forwards every action event to the restore database dialog's
 * onSourceChanged and ignores the event's details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
    final RestoreDatabaseDialog target;

    ReloadListener(RestoreDatabaseDialog dialog) {

        target = dialog;

    }

    @Override
    public void actionPerformed(ActionEvent event) {

        target.onSourceChanged();

    }
}
