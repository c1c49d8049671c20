/*
 * Forwards the browse button's action to the owning dialog's browsePath, which does the picking;
 * the event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The dump device dialog's browse button: picks the device path.
 */
class DumpDeviceDialogBrowseListener implements ActionListener
{
    final DumpDeviceDialog owner;

    DumpDeviceDialogBrowseListener(DumpDeviceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.browsePath();
    }
}
