/*
 * Sorts the selectable items of a column toggle model by sequence number, lowest first.
 */
package app.ui;

import java.util.Comparator;

class ColumnToggleModelSequenceComparator implements Comparator<SelectableItem> {

    /**
     * Orders items by ascending sequence number. A negative result puts the first item earlier.
     */
    public int compare(SelectableItem selectableitem, SelectableItem selectableitem1) {
        // Example: sequences 3 and 7 give -4, so 3 sorts first; equal sequences give 0 and keep
        // their order under a stable sort.
        return selectableitem.getSequence() - selectableitem1.getSequence();
    }

    ColumnToggleModelSequenceComparator(ColumnToggleModel columntogglemodel) {
        owner = columntogglemodel;
    }

    final ColumnToggleModel owner;
}
