package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogListener18 implements ActionListener {
   final UserEditDialog owner;

   OpenDialogListener18(UserEditDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      // Each click creates a new legend dialog owned by the edit dialog.
      new LegendDialog(this.owner, true).setVisible(true);
   }
}
