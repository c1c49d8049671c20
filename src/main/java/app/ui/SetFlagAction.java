/*
 * Listener that asks the license key dialog to confirm deactivation, passing true, each time its
 * action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SetFlagAction implements ActionListener
{
    final LicenseKeyDialog p;

    SetFlagAction(LicenseKeyDialog p)
    {
        this.p = p;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        p.confirmDeactivate(true);
    }
}
