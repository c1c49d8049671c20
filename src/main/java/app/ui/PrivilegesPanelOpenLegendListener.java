/*
 * Action listener for a PrivilegesPanel that creates a LegendDialog on the panel's mainFrame,
 * passing true, and makes it visible; no dialog is kept between events.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the legend dialog.
 */
class PrivilegesPanelOpenLegendListener implements ActionListener {
    final PrivilegesPanel owner;

    PrivilegesPanelOpenLegendListener(PrivilegesPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new legend dialog is built on every action from the owner's session state.
        LegendDialog legendDialog = new LegendDialog(owner.mainFrame, true);
        legendDialog.setVisible(true);
    }
}
