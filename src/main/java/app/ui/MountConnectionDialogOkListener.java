/*
 * Listener form of the OK handler. The MountConnectionDialog is fixed at construction and no other
 * state is kept, so one instance can serve any number of buttons.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action is forwarded to the dialog's onOk.
 */
class MountConnectionDialogOkListener
    implements ActionListener
{

    MountConnectionDialogOkListener(MountConnectionDialog okdialog)
    {
        dialog = okdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onOk();
    }

    final MountConnectionDialog dialog;
}
