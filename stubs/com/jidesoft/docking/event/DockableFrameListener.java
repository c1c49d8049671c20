// Stand-in for JIDE's DockableFrameListener (a frame shown, hidden, activated or deactivated), written from this project's callers.
package com.jidesoft.docking.event;

import java.util.EventListener;

public interface DockableFrameListener extends EventListener {
    void dockableFrameShown(DockableFrameEvent event);
    void dockableFrameHidden(DockableFrameEvent event);
    void dockableFrameActivated(DockableFrameEvent event);
    void dockableFrameDeactivated(DockableFrameEvent event);
}
