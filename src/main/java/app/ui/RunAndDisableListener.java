/*
 * Each action adds a row to the owning RemoteServerDialog's security mapping model and then
 * disables its add-mapping button.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunAndDisableListener implements ActionListener {

    final RemoteServerDialog owner;

    RunAndDisableListener(RemoteServerDialog owner) {

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent _ae) {

        owner.securityMappingModel.addRow();
        owner.addMappingButton.setEnabled(false);
    }
}
