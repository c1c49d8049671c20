/*
 * An action, named by its caller, that opens a BranchTagDialog built from its CvsMergeDialog's
 * merger and endTagField.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenFileAction extends AbstractAction {

    final CvsMergeDialog dialog;

    OpenFileAction(final CvsMergeDialog dialog, final String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        new BranchTagDialog(this.dialog.merger, null, null, this.dialog.endTagField).open();
    }
}
