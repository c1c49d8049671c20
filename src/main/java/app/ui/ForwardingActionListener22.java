package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog so it recomputes which controls are enabled.
 */
class ForwardingActionListener22 implements ActionListener
{
    final ShrinkDatabaseDialog target;

    ForwardingActionListener22(ShrinkDatabaseDialog dialog)
    {
        target = dialog;
    }

    public void actionPerformed(ActionEvent evt)
    {
        target.updateEnabledState();
    }
}
