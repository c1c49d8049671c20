/*
 * Only windowOpened is overridden; all other window events fall to WindowAdapter's empty methods.
 * windowOpened fires when the window is first shown, not on later activations.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Focuses the name field when the lookup service dialog first opens.
 */
class LookupServiceDialogFocusOnOpenListener extends WindowAdapter {
    final LookupServiceDialog dialog;

    LookupServiceDialogFocusOnOpenListener(LookupServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        dialog.nameField.requestFocus();
    }
}
