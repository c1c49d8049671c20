/*
 * Enables the dialog's login name, password and connect-as combo exactly while its connect-as
 * radio is selected, checked again on each change event.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EnableWhenSelectedListener implements ChangeListener {
    final ConnectionSelectDialog owner;

    EnableWhenSelectedListener(ConnectionSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (owner.connectAsRadio.isSelected()) {
            owner.loginNameField.setEnabled(true);
            owner.passwordField.setEnabled(true);
            owner.connectAsCombo.setEnabled(true);
            // Focus moves to the login field only when the fields are being enabled.
            owner.loginNameField.requestFocus();
        }
        else {
            owner.loginNameField.setEnabled(false);
            owner.passwordField.setEnabled(false);
            owner.connectAsCombo.setEnabled(false);
        }
    }
}
