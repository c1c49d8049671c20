// Stand-in for Apple's com.apple.eawt.ApplicationListener, written from this project's callers.
package com.apple.eawt;

import java.util.EventListener;

/**
 * Apple's interface also declares open, reopen, quit and print handlers.
 */
public interface ApplicationListener extends EventListener {
    void handleAbout(ApplicationEvent event);
    void handlePreferences(ApplicationEvent event);
}
