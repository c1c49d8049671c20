package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sends every change event to the owner's status colour toggle. The event's contents are not used.
 */
class StateChangeForwarder4 implements ChangeListener
{
    final MySqlSessionPanel owner;
    
    StateChangeForwarder4(MySqlSessionPanel p)
    {
        owner = p;
    }

    public void stateChanged(ChangeEvent e)
    {
        owner.toggleStatusColor();
    }
}
