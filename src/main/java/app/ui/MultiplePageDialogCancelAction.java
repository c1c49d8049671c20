/*
 * Cancel action for a JIDE MultiplePageDialog. It records a cancel result, hides the dialog, then
 * disposes it.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MultiplePageDialogCancelAction extends AbstractAction {

    final MultiplePageDialog dialog;

    MultiplePageDialogCancelAction(MultiplePageDialog pageDialog, String s) {
        super(s);

        dialog = pageDialog;
    }

    /**
     * -1 marks cancellation. It is set before the dialog is hidden, so the result is in place once
     * it closes.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.setDialogResult(-1);
        dialog.setVisible(false);
        // dispose releases the window's native resources once the dialog is hidden.
        dialog.dispose();
    }
}
