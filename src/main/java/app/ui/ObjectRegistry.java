package app.ui;

import java.util.Collection;
import java.util.TreeMap;

public class ObjectRegistry {

    /**
     * Sorted by driver name; a provider with the same name replaces the earlier entry.
     */
    private static TreeMap<String, DriverProvider> registry =
        new TreeMap<String, DriverProvider>();

    // Loading a provider's class registers it (see its static block).
    static {
        try {
            Class.forName(OpenLdapDriverProvider.class.getName());
            Class.forName(HttpLookupDriver.class.getName());
        } catch (ClassNotFoundException e) {
        }
    }

    public static void register(DriverProvider object) {
        registry.put(object.getDriverName(), object);
    }

    public static Collection getRegistered() {
        return registry.values();
    }
}
