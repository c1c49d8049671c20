/*
 * Relays every button action to the restore dialog, updating its replication state first and its
 * standby state second.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles button selection events.
 */
class ButtonActionListener implements ActionListener {
    final RestoreDatabaseDialog target;
    
    ButtonActionListener(RestoreDatabaseDialog dialog) {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        target.updateReplicationState();
        target.updateStandbyState();
    }
}
