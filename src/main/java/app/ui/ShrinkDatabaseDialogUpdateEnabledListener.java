/*
 * Behaves exactly like ShrinkDatabaseDialogShrinkDatabaseListener: each event calls the dialog's
 * updateEnabledState, and the event object is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog so it recomputes which controls are enabled.
 */
class ShrinkDatabaseDialogUpdateEnabledListener implements ActionListener
{
    final ShrinkDatabaseDialog target;

    ShrinkDatabaseDialogUpdateEnabledListener(ShrinkDatabaseDialog dialog)
    {
        target = dialog;
    }

    public void actionPerformed(ActionEvent evt)
    {
        target.updateEnabledState();
    }
}
