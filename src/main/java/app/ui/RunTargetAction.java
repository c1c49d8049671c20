/*
 * Labelled action that calls SvnBrowserFrame.browseInto with the copy-branch dialog's actions and
 * its destination URL field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunTargetAction extends AbstractAction {
    final CopyBranchDialog target;

    RunTargetAction(CopyBranchDialog target, String label) {
        super(label);
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SvnBrowserFrame.browseInto(target.actions, target.toUrlField);
    }
}
