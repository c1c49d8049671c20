/*
 * Stops the memory monitor panel's refresh timer when the window is closing; every other window
 * event falls to WindowAdapter's empty defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseStopper
extends WindowAdapter {

    final MemoryMonitorDialog frame;

    WindowCloseStopper(MemoryMonitorDialog windowhost) {
        super();
        frame = windowhost;
    }

    @Override
    public void windowClosing(WindowEvent windowevent) {
        frame.monitorPanel.refreshTimer.stop();
    }
}
