/*
 * Action listener that puts the backup dialog in file mode, enabling the file path input and
 * disabling the tape device input.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableModeListener implements ActionListener {

    final BackupDialog owner;

    EnableModeListener(BackupDialog backupdialog) {
        owner = backupdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        owner.setFilePathEnabled(true);
        owner.setTapeDeviceEnabled(false);
    }
}
