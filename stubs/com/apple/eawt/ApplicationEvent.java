// Stand-in for Apple's com.apple.eawt.ApplicationEvent, written from this project's callers.
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
    private boolean handled;

    public ApplicationEvent(Object source) {
        super(source);
    }

    public boolean isHandled() { return handled; }
    public void setHandled(boolean handled) { this.handled = handled; }
}
