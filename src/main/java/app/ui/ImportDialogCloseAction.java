/*
 * Unnamed Swing action, built with no text or icon, that routes every trigger to the import
 * dialog's confirmClose.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportDialogCloseAction extends AbstractAction {
    final ImportDialog owner;

    ImportDialogCloseAction(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Any trigger of this action asks the dialog to confirm closing.
        owner.confirmClose();
    }
}
