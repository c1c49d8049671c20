/*
 * Placeholder descriptor: null name and root, ordinal zero, never flagged.
 */
package app.ui;

public class EmptyDescriptor {
    public String getName() {
        return null;
    }

    public int getOrdinal() {
        return 0;
    }

    public boolean isFlagged() {
        return false;
    }

    public ColumnSetProvider getRoot() {
        return null;
    }
}
