/*
 * Action listener that hides the MssqlBackupDeviceDialog given at construction whenever it fires,
 * whatever the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener
{
        final MssqlBackupDeviceDialog dialog;

        DialogActionListener(MssqlBackupDeviceDialog dialog)
        {
                this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent event)
        {
                dialog.hideDialog();
        }
}
