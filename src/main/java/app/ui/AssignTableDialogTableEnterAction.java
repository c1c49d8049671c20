/*
 * Behaves like AssignTableDialogOkAction: a named AbstractAction that calls onOk on the dialog it
 * was built with and ignores the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that runs the dialog's OK handling.
 */
class AssignTableDialogTableEnterAction extends AbstractAction {
    final AssignTableDialog dialog;

    AssignTableDialogTableEnterAction(AssignTableDialog okDialog, String str) {
        super(str);
        this.dialog = okDialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        this.dialog.onOk();
    }
}
