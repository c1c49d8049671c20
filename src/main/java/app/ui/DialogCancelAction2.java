package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DialogCancelAction2 extends AbstractAction {

    final SaveHtmlDialog dialog;

    DialogCancelAction2(SaveHtmlDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All handling is in the dialog's onCancel.
        dialog.onCancel();
    }

}
