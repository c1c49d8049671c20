/*
 * Holds an owner and an insertion-ordered list of change records, each added value wrapped in one
 * of three record kinds. Iteration walks that list in the order the values were added.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemCollection<M, T> implements Iterable<ItemChange<T>> {
    private M owner;
    private ArrayList<ItemChange<T>> items = new ArrayList<>();

    public ItemCollection(M owner) {
        this.owner = owner;
    }

    public M getOwner() {
        return this.owner;
    }

    /**
     * Values added here are wrapped as DeletedRecord, whatever the method name suggests.
     */
    public void addValue(T value) {
        this.items.add(new DeletedRecord(value));
    }

    public void addLabeled(T label) {
        this.items.add(new AddedItem(label));
    }

    public void addFlagged(T item) {
        this.items.add(new ChangedItem(item));
    }

    @Override
    public Iterator<ItemChange<T>> iterator() {
        return this.items.iterator();
    }
}
