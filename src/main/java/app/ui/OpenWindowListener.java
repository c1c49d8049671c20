/*
 * Action listener that opens a new commit dialog for the stored manager each time an action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

class OpenWindowListener extends VCCommitAction {

    final CvsManager manager;

    OpenWindowListener(CvsManager manager) {
        this.manager = manager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new CvsCommitDialog(manager).open();
    }

}
