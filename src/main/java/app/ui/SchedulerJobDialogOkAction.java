/*
 * Named Swing action for the scheduler job dialog's OK button, passing each trigger on to the
 * dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The OK action of the scheduler job dialog; it only forwards to the dialog's onOk.
 */
class SchedulerJobDialogOkAction extends AbstractAction {
    /**
     * The dialog whose onOk runs, set once at construction.
     */
    final SchedulerJobDialog dialog;

    SchedulerJobDialogOkAction(SchedulerJobDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
