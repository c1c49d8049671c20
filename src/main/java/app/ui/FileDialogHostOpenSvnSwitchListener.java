/*
 * Builds an SvnSwitchDialog around the host on every action and opens it straight away; nothing
 * from the event is used.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the switch to another branch or tag dialog for the host's selection.
 */
class FileDialogHostOpenSvnSwitchListener implements ActionListener {
   final FileDialogHost owner;

   FileDialogHostOpenSvnSwitchListener(FileDialogHost owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      SvnSwitchDialog dialog = new SvnSwitchDialog(owner);
      dialog.open();
   }
}
