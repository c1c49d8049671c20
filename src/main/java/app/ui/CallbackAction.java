/*
 * Swing action labelled with the given text that, whenever fired, closes its dialog by calling
 * closeDialog with a null argument.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CallbackAction extends AbstractAction {

    final AboutDialogBase owner;

    CallbackAction(AboutDialogBase database,
                   String callbackText) {
        super(callbackText);
        owner = database;
    }

    /** Invoked when an action occurs. */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.closeDialog(null);
    }
}
