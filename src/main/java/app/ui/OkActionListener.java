/*
 * One OK-button listener shared by two dialog types. Each constructor sets exactly one owner field
 * and leaves the other null.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final FileGroupSelectDialog owner;
    final ViewScheduleDetailsDialog scheduleDialog;

    OkActionListener(FileGroupSelectDialog host) {
        this.owner = host;
        this.scheduleDialog = null;
    }

    OkActionListener(ViewScheduleDetailsDialog host) {
        this.owner = null;
        this.scheduleDialog = host;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The non-null field decides which dialog's onOk runs.
        if (scheduleDialog != null)
            scheduleDialog.onOk();
        else
            owner.onOk();
    }
}
