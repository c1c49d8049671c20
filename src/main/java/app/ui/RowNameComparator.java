/*
 * Compares any two objects through their string forms. A null compares as the text "null", and
 * names equal except for case give 0.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders the tablespace rows of the storage tree by their name (what toString shows), ignoring
 * case.
 */
class RowNameComparator implements Comparator<Object>
{
    final StorageManagerPanel panel;

    RowNameComparator(StorageManagerPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public int compare(Object a, Object b)
    {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
