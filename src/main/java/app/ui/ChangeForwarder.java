/*
 * Calls updateToolBar on the instance panel for each change event it receives, without reading the
 * event.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeForwarder implements ChangeListener {
    final InstancePanel panel;

    ChangeForwarder(InstancePanel instancePanel) {
        panel = instancePanel;
    }

    public void stateChanged(ChangeEvent event) {
        panel.updateToolBar();
    }
}
