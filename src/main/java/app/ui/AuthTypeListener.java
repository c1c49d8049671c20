/*
 * Reacts to selection changes in the dialog's connect-as combo. It clears, enables or disables the
 * login name and password fields, and for Windows Authentication it shapes the login name.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Detects connection type changes. */
class AuthTypeListener implements ItemListener {
  /** The parent dialog. */
  final ServerRegistrationDialog dialog;

  AuthTypeListener(ServerRegistrationDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Handles authentication types by setting the credential fields.
   * @param e The user event.
   */
  @Override
  public void itemStateChanged(final ItemEvent e) {
    // Only the newly selected item is handled, and the deselection event for the previous item is
    // ignored.
    if (e.getStateChange() == ItemEvent.SELECTED) {
      String name = PropertyComboItem.getSelectedProperty(dialog.connectAsCombo);

      if (name != null && name.equals("Windows Single Sign-On")) {
        dialog.loginNameField.setText("");
        dialog.passwordField.setText("");
        dialog.loginNameField.setEnabled(false);
        dialog.passwordField.setEnabled(false);
      }
      else if (name != null && name.equals("Windows Authentication")) {
        // Example: an empty field becomes <DOMAIN>\ followed by the user.name system property, and
        // jdoe becomes <DOMAIN>\jdoe. A trimmed name that already holds a backslash is kept.
        String v = dialog.loginNameField.getText().trim();
        if (v.length() == 0) {
          String userName = System.getProperty("user.name");
          dialog.loginNameField.setText("<DOMAIN>\\" + userName);
        }
        else if (v.indexOf('\\') == -1) {
          dialog.loginNameField.setText("<DOMAIN>\\" + v);
        }
        dialog.loginNameField.setEnabled(true);
        dialog.passwordField.setEnabled(true);
      }
      else {
        dialog.loginNameField.setEnabled(true);
        dialog.passwordField.setEnabled(true);
      }
    }
  }
}
