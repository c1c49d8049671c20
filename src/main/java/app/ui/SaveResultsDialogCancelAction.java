/*
 * Swing action with a caller-given label that closes its SaveResultsDialog each time it fires,
 * whatever the event says.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action that always closes the owner.
 */
class SaveResultsDialogCancelAction
extends AbstractAction {

    /**
     * The dialog to close, fixed at construction.
     */
    final SaveResultsDialog delegate;

    SaveResultsDialogCancelAction(SaveResultsDialog checkedowner, String s) {
        super(s);
        delegate = checkedowner;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        delegate.closeDialog();
    }
}
