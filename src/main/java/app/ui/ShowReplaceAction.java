package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowReplaceAction extends AbstractAction {

    final StackPanel stackPanel;

    ShowReplaceAction(StackPanel stackPanel) {
        this.stackPanel = stackPanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The dialog is parented to the table's window and tied to that table and its popup
        // helper.
        FindReplaceDialog.showReplace(SwingUtilities.getWindowAncestor(this.stackPanel.table), this.stackPanel.table, this.stackPanel.popupHelper);
    }
    
}
