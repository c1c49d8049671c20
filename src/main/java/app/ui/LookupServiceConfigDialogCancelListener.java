/*
 * An ActionListener that hands every action it receives to the LookupServiceConfigDialog's cancel
 * handling.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupServiceConfigDialogCancelListener implements ActionListener
{
    /**
     * Set once by the constructor; the listener only reads it.
     */
    final LookupServiceConfigDialog owner;

    LookupServiceConfigDialogCancelListener( LookupServiceConfigDialog serviceConfigDialog )
    {
        owner = serviceConfigDialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Forwards to onCancel, so this listener follows the dialog's cancel handling.
        owner.onCancel();
    }
}
