/*
 * When fired, creates a LegendDialog owned by the SybaseRoleDialog, passing true, and makes it
 * visible; the listener holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowConnectionDialogListener
    implements ActionListener
{
    final SybaseRoleDialog owner;

    ShowConnectionDialogListener(SybaseRoleDialog dialog)
    {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        LegendDialog legendDialog = new LegendDialog(owner, true);
        legendDialog.setVisible(true);
    }
}
