/*
 * Connects a control to ArchiveSummaryDialog's hideDialog. The dialog reference is fixed at
 * construction, so one listener serves one dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that hides the dialog on any action event, whatever its source.
 */
class ArchiveSummaryDialogCancelListener
implements
ActionListener
{

    final ArchiveSummaryDialog target;
    
    ArchiveSummaryDialogCancelListener(ArchiveSummaryDialog _target)
    {
        target = _target;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        target.hideDialog();
    }
}
