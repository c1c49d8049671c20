/*
 * Opens the legend dialog when the privileges dialog's legend control fires, making the privileges
 * dialog the legend's owner.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserPrivilegesDialogLegendListener implements ActionListener
{
  final UserPrivilegesDialog owner;

  UserPrivilegesDialogLegendListener(UserPrivilegesDialog userPrivilegesDialog)
  {
    owner = userPrivilegesDialog;

  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // A new legend dialog, owned by the privileges dialog, is built on each action.
    LegendDialog dlgHelp = new LegendDialog(owner, true);
    dlgHelp.setVisible(true);
  }
}
