/*
 * The ActionListener form of the driver dialog's OK handling, reaching the same onOk as its OK
 * action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupServiceDriverDialogOkListener implements ActionListener {
    /**
     * Set once by the constructor.
     */
    final LookupServiceDriverDialog dialog;
    
    LookupServiceDriverDialogOkListener(LookupServiceDriverDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Every action, such as a button press, runs the dialog's OK handling.
        this.dialog.onOk();
    }
}
