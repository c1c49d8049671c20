/*
 * Listener that ignores the event's details and asks the license key dialog to show its proxy
 * settings on every action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionHandler implements ActionListener {
   final LicenseKeyDialog dialog;

   ButtonActionHandler(LicenseKeyDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.showProxySettings();
   }
}
