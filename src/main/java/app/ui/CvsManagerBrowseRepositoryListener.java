/*
 * Action listener that opens the repository browser for its CvsManager through
 * CvsRepositoryBrowser.open2, ignoring the event's source and command.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the repository browser for the owning manager when the action fires.
 */
class CvsManagerBrowseRepositoryListener implements ActionListener {
    CvsManagerBrowseRepositoryListener(CvsManager owner) {
        this.owner = owner;
    }

    final CvsManager owner;

    @Override
    public void actionPerformed(ActionEvent evt) {
        CvsRepositoryBrowser.open2(owner);
    }
}
