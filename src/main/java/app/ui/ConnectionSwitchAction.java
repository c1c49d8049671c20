/*
 * Turns the backup dialog over to tape output: when fired, it enables the tape device control and
 * disables the file path control.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionSwitchAction implements ActionListener
{
    final BackupDialog dialog;
    
    ConnectionSwitchAction(final BackupDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.dialog.setTapeDeviceEnabled(true);
        this.dialog.setFilePathEnabled(false);
    }
}
