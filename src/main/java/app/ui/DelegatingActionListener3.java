package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that hides the dialog on any action event, whatever its source.
 */
class DelegatingActionListener3
implements
ActionListener
{

    final ArchiveSummaryDialog target;
    
    DelegatingActionListener3(ArchiveSummaryDialog _target)
    {
        target = _target;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        target.hideDialog();
    }
}
