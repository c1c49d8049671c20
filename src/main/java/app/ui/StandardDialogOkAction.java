/*
 * Swing action whose name becomes its label and which, when fired, calls onOk() on the dialog
 * given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StandardDialogOkAction extends AbstractAction {
    final StandardDialog2 owner;

    StandardDialogOkAction(StandardDialog2 dialog, String name) {
        super(name);
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.onOk();
    }
}
