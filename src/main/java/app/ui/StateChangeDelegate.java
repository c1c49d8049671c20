/*
 * ChangeListener that forwards every state change to the session panel's toggleStatusColor,
 * ignoring the event itself.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeDelegate implements ChangeListener {

final DbaSessionPanel ivDelegate;

StateChangeDelegate(DbaSessionPanel delegate)
{
   ivDelegate = delegate;
}

public void stateChanged(ChangeEvent e)
{
   ivDelegate.toggleStatusColor();
}


}
