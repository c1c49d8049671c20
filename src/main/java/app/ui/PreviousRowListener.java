/*
 * Moves a job step dialog to the step before the current one. Once checkSaveChanges allows it, the
 * listener finds the original step's index in the step table and loads the step one row above.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousRowListener
    implements ActionListener
{
    final JobStepDialog dialog;

    PreviousRowListener(
        final JobStepDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(
        final ActionEvent e)
    {
        // A false result stops navigation and leaves the current step loaded.
        if (! dialog.checkSaveChanges())
            return;

        final int row = dialog.stepTable.indexOfStep(dialog.originalStep);
        final ServerInfo step = dialog.stepTable.getStep(row - 1);

        dialog.loadStep(step);
    }
}
