/*
 * Connects any control it is added to with the DatabaseDeviceDialog passed in, so firing that
 * control runs the dialog's chooseExistingDevice.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DatabaseDeviceDialogLookupListener implements ActionListener
{
    final DatabaseDeviceDialog dialog;

    DatabaseDeviceDialogLookupListener(final DatabaseDeviceDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Ignores the event and always opens the dialog's existing-device chooser.
     */
    public void actionPerformed(final ActionEvent e)
    {

        this.dialog.chooseExistingDevice();
    }
}
