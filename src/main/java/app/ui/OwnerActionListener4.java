package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owner's driver browse action.
 *
 */
class OwnerActionListener4 implements ActionListener
{
    /**
     * Every action event calls the dialog's browseDriver, whatever its source or command string.
     */
    final LookupServiceDialog owner;

    OwnerActionListener4(LookupServiceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        owner.browseDriver();
    }
}
