/*
 * Action that cancels the save-as-HTML dialog. It is built with AbstractAction's no-argument
 * constructor, so it carries no name or icon.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SaveHtmlDialogCancelAction extends AbstractAction {

    final SaveHtmlDialog dialog;

    SaveHtmlDialogCancelAction(SaveHtmlDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All handling is in the dialog's onCancel.
        dialog.onCancel();
    }

}
