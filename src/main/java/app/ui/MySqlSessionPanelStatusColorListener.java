/*
 * Connects the session panel's status colour toggle to the ChangeListener interface.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Sends every change event to the owner's status colour toggle. The event's contents are not used.
 */
class MySqlSessionPanelStatusColorListener implements ChangeListener
{
    /**
     * Final and set once by the constructor, so every event goes to this one panel.
     */
    final MySqlSessionPanel owner;
    
    MySqlSessionPanelStatusColorListener(MySqlSessionPanel p)
    {
        owner = p;
    }

    public void stateChanged(ChangeEvent e)
    {
        owner.toggleStatusColor();
    }
}
