/*
 * Named action that calls onOk on its MultipleObjectsDialog, so binding it to a key produces the
 * OK outcome.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Enter in the object table or the filter field of the dialog: the same as its OK button.
 */
class EnterKeyAction extends AbstractAction {
    final MultipleObjectsDialog dialog;

    EnterKeyAction(MultipleObjectsDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
