/*
 * Action labelled with the given string. Any invocation asks the relocate dialog to let the user
 * choose a URL through chooseUrl.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SvnRelocateDialogChooseUrlAction extends AbstractAction {

    final SvnRelocateDialog owner;

    SvnRelocateDialogChooseUrlAction(SvnRelocateDialog dialog, String s) {
        super(s);
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The action's label is s; invoking it opens the dialog's URL chooser.
        owner.chooseUrl();
    }
}
