package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveAndCloseAction2 extends AbstractAction {

    final PrintPreviewDialog dialog;

    SaveAndCloseAction2(PrintPreviewDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }
    
    /**
     * Preferences are saved before the dialog closes.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.savePreferences();
        dialog.close();
    }
    
}
