/*
 * Listener for the paste history dialog's Clear button. It empties both the shared history and the
 * dialog's list.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the paste history of the given dialog on any action event.
 */
class PasteHistoryDialogClearListener implements ActionListener {
    PasteHistoryDialogClearListener(final PasteHistoryDialog target) 
    {
        // Final, so every click clears the same dialog.
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
        target.clearHistory();
    }

    final PasteHistoryDialog target;
}
