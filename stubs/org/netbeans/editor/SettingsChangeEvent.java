// Stand-in for the NetBeans 6 editor's SettingsChangeEvent (one setting of a kit class changed), written from this project's callers.
package org.netbeans.editor;

import java.beans.PropertyChangeEvent;

public class SettingsChangeEvent extends PropertyChangeEvent {
    private final Class kitClass;

    public SettingsChangeEvent(Object source, Class kitClass, String settingName, Object oldValue, Object newValue) {
        super(source, settingName, oldValue, newValue);
        this.kitClass = kitClass;
    }

    public Class getKitClass() {
        return kitClass;
    }

    public String getSettingName() {
        return getPropertyName();
    }
}
