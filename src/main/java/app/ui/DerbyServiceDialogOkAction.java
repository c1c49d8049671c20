/*
 * Swing action whose every firing calls onOk on the DerbyServiceDialog it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The OK action of the derby service dialog; it only forwards to the dialog's onOk.
 */
class DerbyServiceDialogOkAction extends AbstractAction {
    final DerbyServiceDialog dialog;

    DerbyServiceDialogOkAction(DerbyServiceDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
