/*
 * Forwards every action event it receives to the device selection dialog given at construction,
 * which handles it in onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener
    implements ActionListener
{
    final DeviceSelectionDialog dialog;

    CancelActionListener(
        final DeviceSelectionDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(
        final ActionEvent e)
    {
        dialog.onCancel();
    }
}
