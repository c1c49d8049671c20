package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowReplaceAction extends AbstractAction {
    final ProfilePanel host;
    
    ShowReplaceAction(ProfilePanel host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent evt) {
        // Opens the replace dialog over the window that holds the results table, acting on that
        // table.
        FindReplaceDialog.showReplace(SwingUtilities.getWindowAncestor(host.table), host.table, host.eventHandler);
    }
}
