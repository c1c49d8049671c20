/*
 * Calls the owning SecurityManagerPanel's updateToolBar on every change event it receives, without
 * reading the event, so whatever source it is registered on drives toolbar refreshes.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rebuilds the security manager's toolbar each time another tab is selected.
 */
class ForwardingChangeListener implements ChangeListener {
    final SecurityManagerPanel owner;

    ForwardingChangeListener(SecurityManagerPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.updateToolBar();
    }
}
