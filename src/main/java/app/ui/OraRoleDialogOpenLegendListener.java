/*
 * Opens a new LegendDialog, owned by the role dialog, each time the action fires. Only the owner
 * reference is kept between calls.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraRoleDialogOpenLegendListener implements ActionListener
{
    final OraRoleDialog owner;

    OraRoleDialogOpenLegendListener(OraRoleDialog _owner)
    {
        owner = _owner;
    }

    /**
     * A new legend dialog is created on every action.
     */
    public void actionPerformed(ActionEvent e)
    {
        LegendDialog legendDialog = new LegendDialog(owner, false);

        legendDialog.setVisible(true);
    }
}
