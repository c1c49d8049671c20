// Stand-in for the NetBeans 6 editor's SettingsChangeListener, written from this project's callers.
package org.netbeans.editor;

import java.util.EventListener;

public interface SettingsChangeListener extends EventListener {
    void settingsChange(SettingsChangeEvent event);
}
