/*
 * Orders IndexColumn objects by ascending numeric sortDirection, placing null before any non-null
 * value and treating equal directions as ties.
 */
package app.ui;

import java.util.Comparator;

class OrderComparator implements Comparator {
    final IndexDefinition owner;

    OrderComparator(IndexDefinition owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == null && o2 == null) { return 0; }
        if (o1 == null) { return -1; }
        if (o2 == null) { return 1; }
        // Both arguments are cast to IndexColumn, so any other type throws ClassCastException;
        // directions 2 and 1 give 1, and 1 and 2 give -1.
        if (((IndexColumn) o1).sortDirection == ((IndexColumn) o2).sortDirection) {
            return 0;
        } else if (((IndexColumn) o1).sortDirection >
                   ((IndexColumn) o2).sortDirection) {
            return 1;
        } else if (((IndexColumn) o1).sortDirection <
                   ((IndexColumn) o2).sortDirection) {
            return -1;
        }
        return 0;
    }
}
