/*
 * Action listener bound to one SqlServerLoginDialog; each event switches that dialog's field
 * states toward Windows authentication, and the event is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SqlServerLoginDialogWindowsAuthListener implements ActionListener {
   final SqlServerLoginDialog dialog;

   SqlServerLoginDialogWindowsAuthListener(SqlServerLoginDialog loginDialog) {
      this.dialog = loginDialog;
   }

   /**
    * Switches the login dialog to Windows authentication: Windows fields on, SQL fields off, and
    * the domain prefix updated with true. The counterpart of ModeActionListener.
    */
   public void actionPerformed(ActionEvent event) {
      // Windows fields are enabled before SQL fields are disabled, and the domain prefix is
      // updated last.
      this.dialog.setWindowsFieldsEnabled(true);
      this.dialog.setSqlFieldsEnabled(false);
      this.dialog.updateDomainPrefix(true);
   }
}
