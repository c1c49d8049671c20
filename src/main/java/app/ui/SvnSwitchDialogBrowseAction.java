/*
 * Swing action created with the switch dialog and a label. Firing it calls the dialog's
 * browseForBranch, and the dialog handles whatever the browse returns.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that makes the dialog browse for a branch.
 */
class SvnSwitchDialogBrowseAction extends AbstractAction {
    final SvnSwitchDialog manager;
    
    SvnSwitchDialogBrowseAction(SvnSwitchDialog manager, String name) {
        super(name);
        this.manager = manager;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every invocation asks the dialog to browse for a branch; the event is not used.
        manager.browseForBranch();
    }
}
