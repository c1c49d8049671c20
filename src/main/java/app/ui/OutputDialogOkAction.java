/*
 * Swing action that forwards to the output dialog's onOk, with the dialog fixed at construction.
 * Every component that shares this action instance triggers the same onOk call.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Calls the dialog's onOk() when performed.
 */
class OutputDialogOkAction extends AbstractAction {
    /**
     * The name becomes the action's display text through AbstractAction.
     */
    OutputDialogOkAction(OutputDialog okDialog, String name) {
        super(name);
        this.dialog = okDialog;
    }

    final OutputDialog dialog;

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.onOk();
    }
}
