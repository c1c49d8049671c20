/*
 * Forwards every action event to the owning dialog's showContents method without reading the
 * event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowContentsListener
    implements ActionListener
{

    ShowContentsListener(app.ui.MssqlBackupDeviceDialog mssqlbackupdevicedialog)
    {
        super();
        owner = mssqlbackupdevicedialog;
    }

    public void actionPerformed(ActionEvent event)
    {
      owner.showContents();
    }

    final MssqlBackupDeviceDialog owner;
}
