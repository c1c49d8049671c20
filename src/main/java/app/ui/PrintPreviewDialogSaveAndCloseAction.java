/*
 * Named action for one PrintPreviewDialog that stores the dialog's preferences and then closes it.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintPreviewDialogSaveAndCloseAction extends AbstractAction {

    final PrintPreviewDialog dialog;

    PrintPreviewDialogSaveAndCloseAction(PrintPreviewDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }
    
    /**
     * Preferences are saved before the dialog closes.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.savePreferences();
        // If savePreferences throws, close is not reached and the dialog stays open.
        dialog.close();
    }
    
}
