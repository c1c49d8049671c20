/*
 * One of two listeners that call updateShrinkToState. This one keeps the dialog as target and
 * treats every event alike.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to updateShrinkToState(); the event itself is not used.
 */
class ShrinkDatabaseDialogReorganizePagesListener implements ActionListener
{
    final ShrinkDatabaseDialog target;

    ShrinkDatabaseDialogReorganizePagesListener(ShrinkDatabaseDialog target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        target.updateShrinkToState();
    }
}
