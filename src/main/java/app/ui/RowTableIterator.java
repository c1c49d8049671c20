/*
 * Wraps an iterator over TableRow objects so callers get each row's data instead of the row;
 * remove passes through to the wrapped iterator.
 */
package app.ui;

import java.util.Iterator;

class RowTableIterator implements Iterator {

    final Iterator iterator;
    final RowTableModel owner;

    RowTableIterator(RowTableModel owner, Iterator iterator) {
        this.owner = owner;
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        TableRow row = (TableRow) iterator.next();
        return row.data;
    }

    public void remove() {
        iterator.remove();
    }
}
