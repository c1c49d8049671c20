/*
 * Reset button handler for the remote server dialog: it empties the specific mapping model and
 * turns off the add mapping button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoteServerDialogResetButtonListener implements ActionListener {
    final RemoteServerDialog owner;

    RemoteServerDialogResetButtonListener(RemoteServerDialog dialog) {
        this.owner = dialog;
    }

    /**
     * Removes every specific mapping and disables the add button until it is enabled again
     * elsewhere.
     */
    public void actionPerformed(ActionEvent e) {
    	owner.specificMappingModel.clear();
    	owner.addSpecificMappingButton.setEnabled(false);
    }

}
