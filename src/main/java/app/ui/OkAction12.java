package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction12 extends AbstractAction {
    final PasteHistoryDialog dialog;
    
    /**
     * The name becomes the action's label through AbstractAction.
     */
    OkAction12(PasteHistoryDialog dialogRef, String name) {
        super(name);
        dialog = dialogRef;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.onOk();
    }
}
