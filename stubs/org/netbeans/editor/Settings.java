// Stand-in for the NetBeans 6 editor's Settings (a registry of named values per editor kit class, filled by initializers), written from this project's callers.
package org.netbeans.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Settings {
    /** Fills the settings map of a kit class when it is first read. */
    public interface Initializer {
        String getName();
        void updateSettingsMap(Class kitClass, Map settingsMap);
    }

    public static abstract class AbstractInitializer implements Initializer {
        private final String name;

        public AbstractInitializer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static final List<Initializer> initializers = new ArrayList<Initializer>();
    private static final Map<Class, Map> kitMaps = new HashMap<Class, Map>();
    private static final WeakEventListenerList listenerList = new WeakEventListenerList();

    private Settings() {
    }

    /** Adds the initializer and has it update every map already built. */
    public static synchronized void addInitializer(Initializer initializer) {
        initializers.add(initializer);
        for (Map.Entry<Class, Map> e : kitMaps.entrySet())
            initializer.updateSettingsMap(e.getKey(), e.getValue());
    }

    private static synchronized Map mapOf(Class kitClass) {
        Map map = kitMaps.get(kitClass);
        if (map == null) {
            map = new HashMap();
            // a copy: an initializer may load a kit class, which adds its own
            for (Initializer i : new ArrayList<Initializer>(initializers))
                i.updateSettingsMap(kitClass, map);
            kitMaps.put(kitClass, map);
        }
        return map;
    }

    /** The value set for the kit class, else for its nearest superclass that has one; null if none. */
    public static Object getValue(Class kitClass, String settingName) {
        for (Class c = kitClass; c != null; c = c.getSuperclass()) {
            Map map = mapOf(c);
            synchronized (Settings.class) {
                if (map.containsKey(settingName))
                    return map.get(settingName);
            }
        }
        return null;
    }

    public static void setValue(Class kitClass, String settingName, Object newValue) {
        Map map = mapOf(kitClass);
        Object oldValue;
        synchronized (Settings.class) {
            oldValue = map.put(settingName, newValue);
        }
        SettingsChangeEvent event = new SettingsChangeEvent(Settings.class, kitClass, settingName, oldValue, newValue);
        for (Object l : listenerList.getListeners(SettingsChangeListener.class))
            ((SettingsChangeListener) l).settingsChange(event);
    }

    public static void addSettingsChangeListener(SettingsChangeListener l) {
        listenerList.add(SettingsChangeListener.class, l);
    }

    public static void removeSettingsChangeListener(SettingsChangeListener l) {
        listenerList.remove(SettingsChangeListener.class, l);
    }
}
