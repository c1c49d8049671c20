/*
 * Turns any action into a call to the dialog's browseForFile with a fixed argument, so choosing
 * the file and using the result both stay inside the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabasePropertiesDialogMirrorBrowseListener implements ActionListener {
    final DatabasePropertiesDialog dialog;
    
    DatabasePropertiesDialogMirrorBrowseListener(final DatabasePropertiesDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The event is not inspected. Every action opens the dialog's file browse with argument 2.
        this.dialog.browseForFile(2);
    }
}
