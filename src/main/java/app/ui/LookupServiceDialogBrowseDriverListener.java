/*
 * Connects a component's action events to the LookupServiceDialog's browseDriver, so each press
 * starts the driver browse step.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's driver browse action.
 *
 */
class LookupServiceDialogBrowseDriverListener implements ActionListener
{
    /**
     * Every action event calls the dialog's browseDriver, whatever its source or command string.
     */
    final LookupServiceDialog owner;

    /**
     * Keeps the dialog for the lifetime of the listener.
     */
    LookupServiceDialogBrowseDriverListener(LookupServiceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.browseDriver();
    }
}
