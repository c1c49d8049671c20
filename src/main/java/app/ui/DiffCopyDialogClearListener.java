/*
 * Links a control of the diff copy dialog to the dialog's clearAll. The listener holds nothing but
 * the dialog reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiffCopyDialogClearListener implements ActionListener
{
    final DiffCopyDialog owner;

    DiffCopyDialogClearListener(DiffCopyDialog _owner)
    {
        owner = _owner;
    }

    /**
     * Each event clears everything in the owning dialog.
     */
    public void actionPerformed(ActionEvent e)
    {
        owner.clearAll();
    }
}
