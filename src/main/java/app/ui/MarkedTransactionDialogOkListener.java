/*
 * Holds the MarkedTransactionDialog passed at construction and calls its onOk for each action. It
 * reads neither the event's source nor its command.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the action event to the dialog's onOk.
 */
class MarkedTransactionDialogOkListener implements ActionListener {
    final MarkedTransactionDialog dialog;

    MarkedTransactionDialogOkListener(MarkedTransactionDialog dialog) { this.dialog = dialog; }

    @Override
    public void actionPerformed(ActionEvent ae)  {
        dialog.onOk();
    }
}
