/*
 * Action that cancels the service browser dialog. Whatever triggers it, it calls the dialog's
 * onCancel and ignores the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The service browser's Escape key, which cancels the dialog as its Cancel button does.
 */
class ServiceBrowserDialogCancelAction extends AbstractAction {
    final ServiceBrowserDialog dialog;

    ServiceBrowserDialogCancelAction(ServiceBrowserDialog dialog, String name) {
        // The name passed in becomes the action's NAME value, which is the text shown by
        // components built from it.
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onCancel();
    }
}
