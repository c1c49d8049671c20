/*
 * Action listener that closes its SvnFileRevisionsDialog by calling closeWindow each time the
 * bound control fires an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseWindowListener implements ActionListener {
    final SvnFileRevisionsDialog window;

    CloseWindowListener(SvnFileRevisionsDialog window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        window.closeWindow();
    }
}
