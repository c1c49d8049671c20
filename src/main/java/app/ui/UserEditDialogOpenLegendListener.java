/*
 * Shows a legend dialog for the user edit dialog on each action, passing true as the second
 * argument, the same call the UserDialog listener makes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserEditDialogOpenLegendListener implements ActionListener {
   final UserEditDialog owner;

   UserEditDialogOpenLegendListener(UserEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      // Each click creates a new legend dialog owned by the edit dialog.
      new LegendDialog(this.owner, true).setVisible(true);
   }
}
