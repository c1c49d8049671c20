package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelDialogAction2 extends AbstractAction {

    final PageDialog dialog;

    CancelDialogAction2(PageDialog pageDialog, String s) {
        super(s);

        dialog = pageDialog;
    }

    /**
     * -1 marks cancellation. It is set before the dialog is hidden, so the result is in place once
     * it closes.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.setDialogResult(-1);
        dialog.setVisible(false);
        dialog.dispose();
    }
}
