/*
 * Swing action that calls closeWindow on its repository diff dialog whenever it fires; the event
 * itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseWindowAction extends AbstractAction {

    final RepositoryDiffDialog window;

    CloseWindowAction(RepositoryDiffDialog diffDialog) {
        this.window = diffDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.window.closeWindow();
    }
}
