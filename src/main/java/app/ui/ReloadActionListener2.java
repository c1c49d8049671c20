/*
 * Forwards every action event to the owning dialog as doEvaluate(true), ignoring the event's
 * details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener2 implements ActionListener
{
    final LicenseKeyDialog owner;

    ReloadActionListener2(LicenseKeyDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.doEvaluate(true);
    }
}
