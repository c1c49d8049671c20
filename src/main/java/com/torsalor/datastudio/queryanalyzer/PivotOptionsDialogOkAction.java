/*
 * Action labelled by name that runs the pivot options dialog's onOk whenever it fires. A button, a
 * menu item or a key binding all reach the same call, and the event itself is not read.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PivotOptionsDialogOkAction
extends AbstractAction {
    final PivotOptionsDialog dialog;

    PivotOptionsDialogOkAction(PivotOptionsDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    /**
     * Delegates to the dialog's onOk.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        this.dialog.onOk();
    }
}
