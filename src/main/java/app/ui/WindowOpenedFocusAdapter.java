/*
 * When the ExportDialog's window first opens, moves keyboard focus to its database combo box.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenedFocusAdapter extends WindowAdapter {

    final ExportDialog owner;

    WindowOpenedFocusAdapter(ExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        this.owner.databaseCombo.requestFocus();
    }
}
