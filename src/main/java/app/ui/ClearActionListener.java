/*
 * Forwards any action event to the owning license key dialog, which opens its proxy settings; the
 * event itself is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OPEN PROXY SETTINGS DIALOG *
 */
class ClearActionListener implements ActionListener {
    final LicenseKeyDialog owner;

    ClearActionListener(LicenseKeyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showProxySettings();
    }
}
