/*
 * Shows a new legend dialog, tied to the role dialog given at construction, each time this
 * listener receives an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyIQRoleDialogOpenLegendListener implements ActionListener {
    final SyIQRoleDialog parent;

    SyIQRoleDialogOpenLegendListener(SyIQRoleDialog parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new legend dialog, owned by the role dialog, is created on every action.
        LegendDialog legend = new LegendDialog(parent, true);
        legend.setVisible(true);
    }
}
