// Stand-in for Apple's com.apple.eawt.Application (macOS application menu events), written from this project's callers: it hands on to java.awt.Desktop.
package com.apple.eawt;

import java.awt.Desktop;
import java.util.ArrayList;
import java.util.List;

public class Application {
    private static Application application;
    private final List<ApplicationListener> listeners = new ArrayList<ApplicationListener>();

    public static synchronized Application getApplication() {
        if (application == null)
            application = new Application();
        return application;
    }

    public void addApplicationListener(ApplicationListener listener) {
        listeners.add(listener);
    }

    /**
     * Passing false does nothing here, in this method and in setEnabledPreferencesMenu, unlike
     * Apple's class, which then disables the menu item.
     */
    public void setEnabledAboutMenu(boolean enabled) {
        if (enabled && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_ABOUT))
            Desktop.getDesktop().setAboutHandler(e -> {
                for (ApplicationListener l : listeners)
                    l.handleAbout(new ApplicationEvent(this));
            });
    }

    public void setEnabledPreferencesMenu(boolean enabled) {
        if (enabled && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.APP_PREFERENCES))
            Desktop.getDesktop().setPreferencesHandler(e -> {
                for (ApplicationListener l : listeners)
                    l.handlePreferences(new ApplicationEvent(this));
            });
    }
}
