/*
 * Lets a control in the server registration dialog open the ODBC source browser. browseOdbcSources
 * runs on the dialog passed at construction for every event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the dialog's ODBC browse; the event itself is ignored.
 */
class ServerRegistrationDialogBrowseOdbcListener implements ActionListener
{
	 final ServerRegistrationDialog target;

    ServerRegistrationDialogBrowseOdbcListener(ServerRegistrationDialog target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent argActionEvent)
    {
        target.browseOdbcSources();
    }
}
