/*
 * Forwards any action event to the owning license key dialog's close handling; the event's
 * contents are not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegateActionListener implements ActionListener {
    final LicenseKeyDialog owner;

    DelegateActionListener(LicenseKeyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.handleClose();
    }
}
