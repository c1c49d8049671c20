/*
 * Listener for the paste history dialog's OK button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning dialog's onOk handler.
 */
class PasteHistoryDialogOkListener implements ActionListener {
    final PasteHistoryDialog dialog;

    PasteHistoryDialogOkListener(PasteHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no row selected, onOk returns at once and the dialog stays open.
        dialog.onOk();
    }
}
