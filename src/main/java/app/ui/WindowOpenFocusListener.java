/*
 * Gives keyboard focus to the import dialog's file field when the window first opens, which AWT
 * reports only once for each window.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenFocusListener extends WindowAdapter {

    final ImportDialog owner;

    WindowOpenFocusListener(ImportDialog importDialog) {
        owner = importDialog;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        owner.importFileField.requestFocus();
    }
}
