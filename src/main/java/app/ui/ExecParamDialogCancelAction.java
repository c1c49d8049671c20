/*
 * Swing action that forwards every trigger to the cancel method of the ExecParamDialog it was
 * built with; the event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action whose only effect is cancelling the dialog.
 */
class ExecParamDialogCancelAction extends AbstractAction {
    final ExecParamDialog handler;

    ExecParamDialogCancelAction(final ExecParamDialog dialog, final String name) {
        super(name);
        handler = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        handler.cancel();
    }

}
