/*
 * An about dialog that picks its line separator from license and activation state, and enables or
 * disables a shared helper along with its own visibility.
 */
package app.ui;

import java.awt.Frame;
import java.util.HashMap;

import javax.swing.ImageIcon;

class SpinnerDialog extends AboutDialogBase {
  final AboutAction owner;

  SpinnerDialog( AboutAction action, Frame owner, ImageIcon icon, String title, String tagLine, String productName, String version, String copyright, String blurb, String[] sysInfo, HashMap other ) {
    super( owner, icon, title, tagLine, productName, version, copyright, blurb, sysInfo, other );
    this.owner = action;
  }

  @Override
  public String getLineSeparator() {
    String sep = " / ";
    // Four cases: features and activation give two dashes, features alone a spaced dash,
    // activation alone a spaced backslash, and neither keeps the spaced slash.
    if( LicenseGuard.hasAnyFeature() && ProductSettings.isActivated() ) {
      sep = "--";
    }
    else {
      if( LicenseGuard.hasAnyFeature() ){
        sep = " - ";
      }
      else {
        if( ProductSettings.isActivated() ) sep = " \\ ";
      }
    }
    return sep;
  }

  public void setVisible( boolean visible ) {
    // The shared helper is updated before the dialog is shown or hidden.
    AboutAction.sharedHelper.setEnabled( visible );
    super.setVisible( visible );
  }
}
