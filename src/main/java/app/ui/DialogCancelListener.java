/*
 * Forwards every action event to the owner's closeDialog without reading the event, so each source
 * this listener is registered on closes the same dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The open-from-database dialog's Cancel button: closes the dialog.
 */
class DialogCancelListener implements ActionListener
{
    final OpenFromDbDialog owner;

    DialogCancelListener(OpenFromDbDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.closeDialog();
    }
}
