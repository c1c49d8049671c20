/*
 * Forwards any action event to the license key dialog as a call to doEvaluate with false, ignoring
 * the event's details.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

///////////////////////////////////////
// Internal Listener Classes
///////////////////////////////////////

class DisableActionListener implements ActionListener {
  final LicenseKeyDialog dialog;

  DisableActionListener( LicenseKeyDialog dialog ) {
    this.dialog = dialog;
  }

  public void actionPerformed( ActionEvent e ) {
    dialog.doEvaluate( false );
  }
}
