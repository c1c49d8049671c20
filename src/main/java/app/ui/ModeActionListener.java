/*
 * On any action, puts the login dialog into SQL mode: Windows fields off, SQL fields on, and
 * updateDomainPrefix called with false.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeActionListener implements ActionListener {
   final SqlServerLoginDialog dialog;

   ModeActionListener(SqlServerLoginDialog loginDialog) {
      this.dialog = loginDialog;
   }

   public void actionPerformed(ActionEvent event) {
      this.dialog.setWindowsFieldsEnabled(false);
      this.dialog.setSqlFieldsEnabled(true);
      this.dialog.updateDomainPrefix(false);
   }
}
