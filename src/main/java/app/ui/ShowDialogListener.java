/*
 * Each time it fires, opens a new LegendDialog over the IfxRoleDialog, passing true.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener
    implements ActionListener
{
    final IfxRoleDialog owner;

    ShowDialogListener(IfxRoleDialog dialog)
    {
        owner = dialog;
    }

    public void actionPerformed(ActionEvent event)
    {
        (new LegendDialog(owner, true)).setVisible(true);
    }
}
