/*
 * Moves a job step dialog to the following step, only when checkSaveChanges returns true, by
 * looking up the current step's index and loading index plus one.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextItemAction
    implements ActionListener
{

    NextItemAction(JobStepDialog jobstepdialog)
    {
        navigator = jobstepdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        if(navigator.checkSaveChanges())
        {
            int i = navigator.stepTable.indexOfStep(navigator.originalStep);
            ServerInfo jobstep = navigator.stepTable.getStep(i + 1);
            navigator.loadStep(jobstep);
        }
    }

    final JobStepDialog navigator;
}
