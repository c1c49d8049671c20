/*
 * Swaps which dialog controls are active: with onRadio selected the date controls are enabled and
 * the days controls disabled, and the reverse otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerToggleListener implements ActionListener {

    OwnerToggleListener(BackupToDeviceDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        boolean dateOn = owner.onRadio.isSelected();
        boolean dateOff = !dateOn;
        owner.setDateEnabled(dateOn);
        owner.setDaysEnabled(dateOff);
    }

    final BackupToDeviceDialog owner;

}
