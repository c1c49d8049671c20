package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the dialog's comparison with its base each time the bound control fires.
 */
class ActionTargetListener2 implements ActionListener
{
    final AbstractCommitDialog actionTarget;
    
    ActionTargetListener2( AbstractCommitDialog t )
    {
    	actionTarget = t;
    }
    
    @Override
    public void actionPerformed( ActionEvent e )
    {
        actionTarget.compareWithBase();
    }
}
