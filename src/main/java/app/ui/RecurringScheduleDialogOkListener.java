/*
 * Handles the recurring schedule dialog's OK button: it marks the dialog confirmed, saves the
 * edited schedule, copies it into the source schedule when the two differ, and disposes the
 * dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecurringScheduleDialogOkListener
    implements ActionListener {
    final RecurringScheduleDialog dialog;

    RecurringScheduleDialogOkListener(RecurringScheduleDialog dialog1) {
        super();
        dialog = dialog1;
    }

    @Override
    public
    void actionPerformed(ActionEvent e) {
        // The confirmed flag is set and the schedule saved before comparing.
        dialog.confirmed = true;
        dialog.saveSchedule();

        // The source is overwritten only when the edited schedule differs. The dialog closes
        // either way.
        if (!dialog.schedule.equals(dialog.source)) {
            // dialog.source keeps pointing at the same object; only its contents change.
            dialog.source.copyFrom(dialog.schedule);
        }

        dialog.dispose();
    }
}
