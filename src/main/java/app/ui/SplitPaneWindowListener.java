/*
 * Window listener that tells a split pane its window was deactivated, then removes the pane's
 * _windowDeactivatedListener from that window, when the event has a window.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SplitPaneWindowListener extends WindowAdapter {
    final BaseSplitPane owner;

    SplitPaneWindowListener(BaseSplitPane owner) {
        this.owner = owner;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        this.owner.onDeactivated();
        if (e.getWindow() != null) {
            e.getWindow().removeWindowListener(this.owner._windowDeactivatedListener);
        }
    }
}
