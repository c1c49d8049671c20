/*
 * Bound to a commit dialog control, it calls applyFilters exactly as
 * AbstractCommitDialogFilterListener does, so either control leaves the filters in the same state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbstractCommitDialogSystemFilesListener implements ActionListener {
    final AbstractCommitDialog owner;

    AbstractCommitDialogSystemFilesListener(AbstractCommitDialog abstractcommitdialog) {
        owner = abstractcommitdialog;
    }

    /**
     * Any action re-applies the owner's filters. The event itself is not used.
     */
    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.applyFilters();
    }
}
