/*
 * Swing action for the OK button of the create-database dialog. It takes its label from the
 * constructor argument and, when fired, passes control to the dialog, which does the rest of the
 * work.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * This class is the listener for the 'OK' event in the CreateDatabaseDialog.
 */
class CreateDatabaseDialogOkAction extends AbstractAction
{
    final CreateDatabaseDialog dialog;

    /**
     * Simple constructor.
     */
    CreateDatabaseDialogOkAction(CreateDatabaseDialog dialog, String name)
    {
        super(name);
        this.dialog = dialog;
    }

    /**
     * Performed when the OK button is selected.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // OK handling is delegated entirely to the dialog's onOk; this action holds nothing but
        // the dialog reference.
        dialog.onOk();
    }
}
