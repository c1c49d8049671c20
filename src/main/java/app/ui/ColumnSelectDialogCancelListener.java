/*
 * Action listener tied to one column select dialog; every event it gets calls the dialog's cancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The column select dialog's Cancel button: cancels the dialog.
 */
class ColumnSelectDialogCancelListener implements ActionListener
{
    final ColumnSelectDialog owner;

    ColumnSelectDialogCancelListener(ColumnSelectDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.cancel();
    }
}
