/*
 * Change listener for the save results dialog's options tabs; every tab change makes the dialog
 * rebuild its command preview through updatePreview.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the save results dialog's command preview whenever another options tab is shown.
 */
class SaveResultsDialogTabSelectionListener implements ChangeListener {

    /**
     * The dialog whose preview is rebuilt.
     */
    final SaveResultsDialog dialog;

    SaveResultsDialogTabSelectionListener(SaveResultsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        dialog.updatePreview();
    }
}
