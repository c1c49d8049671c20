/*
 * On every action event, creates a new SvnMergeDialog for the host and opens it, so no dialog is
 * reused.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenListener implements ActionListener {
   final FileDialogHost owner;
   
   OpenListener(FileDialogHost host) {
      owner = host;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      SvnMergeDialog dialog = new SvnMergeDialog(owner);
      dialog.open();
   }
}
