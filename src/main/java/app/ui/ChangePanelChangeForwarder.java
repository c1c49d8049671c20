/*
 * Keeps the change panel's tool bar current by calling refreshToolBar on each ChangeEvent it
 * receives; the event's source is not read.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event from the source to a tool bar refresh.
 */
class ChangePanelChangeForwarder
implements ChangeListener {

    final ChangePanel panel;

    ChangePanelChangeForwarder(ChangePanel changepanel) {
        panel = changepanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        panel.refreshToolBar();
    }
}
