/*
 * Orders storage nodes alphabetically by their database name, ignoring case.
 */
package app.ui;

import java.util.Comparator;

class DatabaseNameComparator implements Comparator {

    final SybaseStorageManagerPanel owner;

    DatabaseNameComparator(SybaseStorageManagerPanel owner) {
        this.owner = owner;
    }

    public int compare(Object v1, Object v2) {
        SybaseStorageNode2 node1 = (SybaseStorageNode2) v1;
        SybaseStorageNode2 node2 = (SybaseStorageNode2) v2;
        // A node without a database counts as the empty name, so it sorts ahead of every named
        // node and ties with other such nodes.
        String name1 = node1.getDatabase() != null ? node1.getDatabase()._database : "";
        String name2 = node2.getDatabase() != null ? node2.getDatabase()._database : "";
        return name1.compareToIgnoreCase(name2);

    }
}
