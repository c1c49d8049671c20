/*
 * Named Swing action for the server chooser's confirm button, holding the dialog it reports to.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConnectionSelectDialogOkAction extends AbstractAction {

    final ConnectionSelectDialog dialog;

    ConnectionSelectDialogOkAction(ConnectionSelectDialog dialog,String name){
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All handling is in the dialog's onOk.
        dialog.onOk();
    }

}
