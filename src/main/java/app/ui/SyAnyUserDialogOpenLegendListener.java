/*
 * Action listener for the Legend button of SyAnyUserDialog; it keeps that dialog from construction
 * to pass as owner of the LegendDialog it shows.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyAnyUserDialogOpenLegendListener implements ActionListener {
    final SyAnyUserDialog parent;

    SyAnyUserDialogOpenLegendListener(SyAnyUserDialog parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        // A new dialog is built on each action, with the edit dialog passed as its parent.
        LegendDialog dialog = new LegendDialog(parent, true);
        dialog.setVisible(true);
    }

}
