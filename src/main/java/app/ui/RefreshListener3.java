package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener3 implements ActionListener
{
    final LookupServiceConfigDialog owner;

    RefreshListener3( LookupServiceConfigDialog serviceConfigDialog )
    {
        owner = serviceConfigDialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Forwards to onCancel, so this listener follows the dialog's cancel handling.
        owner.onCancel();
    }
}
