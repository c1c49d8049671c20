/*
 * Rebuilds the security users panel's toolbar on every change event, directly on the calling
 * thread.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeRelay
    implements ChangeListener
{

    StateChangeRelay(SecurityUsersPanel securityuserspanel)
    {
        target = securityuserspanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        target.rebuildToolBar();
    }

    final SecurityUsersPanel target;
}
