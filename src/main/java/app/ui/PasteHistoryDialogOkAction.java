/*
 * Swing action form of the paste history dialog's OK, for use where an Action is needed rather
 * than a listener.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteHistoryDialogOkAction extends AbstractAction {
    final PasteHistoryDialog dialog;
    
    /**
     * The name becomes the action's label through AbstractAction.
     */
    PasteHistoryDialogOkAction(PasteHistoryDialog dialogRef, String name) {
        super(name);
        dialog = dialogRef;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        // Calls the same onOk as the OK button's listener, so both paths behave alike.
        dialog.onOk();
    }
}
