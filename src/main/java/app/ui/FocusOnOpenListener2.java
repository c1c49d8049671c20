package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Focuses the name field when the lookup service dialog first opens.
 */
class FocusOnOpenListener2 extends WindowAdapter {
    final LookupServiceDialog dialog;

    FocusOnOpenListener2(LookupServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        dialog.nameField.requestFocus();
    }
}
