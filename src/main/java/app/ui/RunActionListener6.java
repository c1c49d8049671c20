package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener6 implements ActionListener {
    final AbstractCommitDialog owner;

    RunActionListener6(AbstractCommitDialog abstractcommitdialog) {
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
