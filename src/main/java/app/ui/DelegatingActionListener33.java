package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener33 implements ActionListener
{
    final DatabaseDeviceDialog dialog;

    DelegatingActionListener33(final DatabaseDeviceDialog dialog)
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
