/*
 * Swing action bound to the registration dialog. As an AbstractAction it can be shared by a button
 * and a menu item, and every firing calls changeServerPassword on the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Starts the server password change in the registration dialog. s is the action's name.
 */
class ServerRegistrationDialogCommandAction extends AbstractAction
{

    ServerRegistrationDialogCommandAction( ServerRegistrationDialog serverregistrationdialog, String s )
    {
        super( s );
        owner = serverregistrationdialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.changeServerPassword();
    }

    final ServerRegistrationDialog owner;
}
