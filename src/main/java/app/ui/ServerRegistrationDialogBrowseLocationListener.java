/*
 * Bridges a Swing action source to the server registration dialog. The listener keeps the dialog
 * given at construction and calls browseLocation every time an action event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the location browser of the server registration dialog when the action fires.
 */
class ServerRegistrationDialogBrowseLocationListener
    implements ActionListener
{
    final ServerRegistrationDialog dialog;

    ServerRegistrationDialogBrowseLocationListener(
        final ServerRegistrationDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(
        final ActionEvent e)
    {
        dialog.browseLocation();
    }
}
