package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds a reference to one restore dialog, assigned in the constructor even though the field is
 * declared after the methods; the event passed in is never read.
 */
class RestoreDatabaseDialogMarkedTransactionListener implements ActionListener {

    /**
     * Each action event opens the restore dialog's marked transaction dialog.
     */
    public void actionPerformed(ActionEvent actionevent) {
        dialog.showMarkedTransactionDialog();
    }

    RestoreDatabaseDialogMarkedTransactionListener(RestoreDatabaseDialog restoredatabasedialog) {
        dialog = restoredatabasedialog;
    }

    final RestoreDatabaseDialog dialog;
}
