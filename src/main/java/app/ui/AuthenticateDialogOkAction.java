/*
 * Binds a control to AuthenticateDialog's OK handling. The dialog passed in as handler is kept
 * final and gets onOk on every event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action with the given name that runs the handler's onOk().
 */
class AuthenticateDialogOkAction extends AbstractAction {
    final AuthenticateDialog dialog;

    AuthenticateDialogOkAction(AuthenticateDialog handler, String name) {
        super(name);
        dialog = handler;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onOk();
    }
}
