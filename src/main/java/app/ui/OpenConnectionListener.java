/*
 * Each action event opens a new SvnRelocateDialog for the file dialog host; the event itself is
 * not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenConnectionListener implements ActionListener {
    final FileDialogHost dialog;

    OpenConnectionListener(FileDialogHost dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        new SvnRelocateDialog(dialog).open();
    }
}
