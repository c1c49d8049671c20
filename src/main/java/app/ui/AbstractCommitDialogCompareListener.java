/*
 * Action listener that lets a commit dialog control trigger compareWithBase. The event is ignored,
 * so every source bound to it runs the same comparison.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the dialog's comparison with its base each time the bound control fires.
 */
class AbstractCommitDialogCompareListener implements ActionListener
{
    final AbstractCommitDialog actionTarget;
    
    AbstractCommitDialogCompareListener( AbstractCommitDialog t )
    {
    	actionTarget = t;
    }
    
    @Override
    public void actionPerformed( ActionEvent e )
    {
        actionTarget.compareWithBase();
    }
}
