/*
 * Named Swing action whose only effect is the dialog's cancel method; the label passed in becomes
 * the action name.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel of the server chooser: hides the dialog unconfirmed.
 */
class ConnectionSelectDialogCancelAction extends AbstractAction {

    final ConnectionSelectDialog dialog;

    ConnectionSelectDialogCancelAction(ConnectionSelectDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancel();
    }
}
