/*
 * Orders server configurations by their names with String.compareTo, so the order is
 * case-sensitive and follows character codes.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders the database services of the service manager by name.
 */
class NameSorter implements Comparator<ServerConfig> {
    final DerbyServiceManagerFrame owner;

    NameSorter(DerbyServiceManagerFrame owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ServerConfig a, ServerConfig b) {
        return a.getName().compareTo(b.getName());
    }
}
