/*
 * A plain ActionListener that sends the dialog to onOk, for components that take a listener rather
 * than an Action; it carries no label.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event goes to the dialog's OK handler.
 */
class TabSelectionDialogOkButtonListener
implements ActionListener {

    final TabSelectionDialog dialog;

    TabSelectionDialogOkButtonListener(TabSelectionDialog tabselectiondialog) {
        dialog = tabselectiondialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.onOk();
    }
}
