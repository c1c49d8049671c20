/*
 * Holds one find and replace dialog and calls its OK handler for each event, adding no logic of
 * its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindReplaceDialogOkListener implements ActionListener {
    final FindReplaceDialog dialog;

    FindReplaceDialogOkListener(FindReplaceDialog findreplacedialog) {
        this.dialog = findreplacedialog;
    }

    /**
     * The OK button delegates entirely to the dialog.
     */
    public void actionPerformed(ActionEvent ev) {
        dialog.onOk();
    }
}
