/*
 * Action named by the caller that cancels the AuthenticateDialog it was created with. It keeps no
 * state beyond that dialog reference.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AuthenticateDialogCancelAction extends AbstractAction {
	final AuthenticateDialog host;

    /**
     * Creates the "Cancel" action.
     */
	AuthenticateDialogCancelAction(AuthenticateDialog host, String name) {
        super(name);
        this.host = host;
    }

    public void actionPerformed(ActionEvent ev) {
        // Every invocation cancels the host dialog. The event carries nothing used here.
        this.host.cancel();
    }
}
