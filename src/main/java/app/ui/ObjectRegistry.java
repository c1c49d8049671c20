package app.ui;

import java.util.Collection;
import java.util.TreeMap;

public class ObjectRegistry {

    /**
     * Sorted by DriverProvider's natural order; a provider that compares equal replaces the
     * earlier entry.
     */
    private static TreeMap<DriverProvider, DriverProvider> registry =
        new TreeMap<DriverProvider, DriverProvider>();

    public static void register(DriverProvider object) {
        registry.put(object, object);
    }

    public static Collection getRegistered() {
        return registry.values();
    }
}
