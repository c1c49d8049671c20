package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event goes to the dialog's OK handler.
 */
class OkButtonListener7
implements ActionListener {

    final TabSelectionDialog dialog;

    OkButtonListener7(TabSelectionDialog tabselectiondialog) {
        dialog = tabselectiondialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.onOk();
    }
}
