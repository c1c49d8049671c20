/*
 * Each action event opens a new CopyBranchDialog for the FileDialogHost captured at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenActionListener implements ActionListener {
   final FileDialogHost target;

   OpenActionListener(FileDialogHost target) {
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      CopyBranchDialog dialog = new CopyBranchDialog(this.target);
      dialog.open();
   }
}
