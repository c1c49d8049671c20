/*
 * Opens the replace form of the find dialog for one table; the constructors take the table and its
 * find options from either a StackPanel or a ProfilePanel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class ShowReplaceAction extends AbstractAction {

    final JTable table;
    final FindOptions findOptions;

    ShowReplaceAction(StackPanel stackPanel) {
        this.table = stackPanel.table;
        this.findOptions = stackPanel.popupHelper;
    }

    ShowReplaceAction(ProfilePanel host) {
        this.table = host.table;
        this.findOptions = host.eventHandler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog's owner is the window containing the table, looked up at the moment the
        // action fires.
        FindReplaceDialog.showReplace(SwingUtilities.getWindowAncestor(this.table), this.table, this.findOptions);
    }
    
}
