/*
 * Orders SybaseStorageNode2 entries case-insensitively by their database name; any other object
 * type makes the cast throw ClassCastException.
 */
package app.ui;

import java.util.Comparator;

class DatabaseNameComparator2 implements Comparator {
    final SybaseStorageManagerPanel context;

    DatabaseNameComparator2(SybaseStorageManagerPanel context) {
        this.context = context;
    }

    @Override
    public int compare(Object o1, Object o2) {
        SybaseStorageNode2 node1 = (SybaseStorageNode2)o1;
        SybaseStorageNode2 node2 = (SybaseStorageNode2)o2;
        // A node without a database sorts as an empty name, so it comes before every named one,
        // e.g. null against "master" gives "" < "master".
        String sort1 = node1.getDatabase() != null ? node1.getDatabase()._database : "";
        String sort2 = node2.getDatabase() != null ? node2.getDatabase()._database : "";
        return sort1.compareToIgnoreCase(sort2);
    }
}
