/*
 * Action listener that asks its RestoreDatabaseDialog owner to show the device dialog on every
 * action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener
{
    final RestoreDatabaseDialog owner;

    RefreshActionListener(RestoreDatabaseDialog dialog)
    {
        this.owner = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        owner.showDeviceDialog();
    }
}
