/*
 * Calls updateToolBar on the instance tab panel for every ChangeEvent it hears; the event's
 * contents are not read.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Puts the instance panel's toolbar in step with the tab shown.
 */
class ChangeRefreshListener implements ChangeListener {
    final InstanceTabPanel owner;

    ChangeRefreshListener(InstanceTabPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        owner.updateToolBar();
    }
}
