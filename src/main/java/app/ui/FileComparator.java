/*
 * Compares by status first, and orders entries of equal status by getName, giving a stable sort
 * key for commit lists.
 */
package app.ui;

import java.util.Comparator;

/**
 * Orders commit entries by status, then by path, so no two different files compare equal.
 */
class FileComparator implements Comparator<CommitItem> {
    public int compare(CommitItem a, CommitItem b) {
        int byStatus = a.status.compareTo(b.status);
        return byStatus != 0 ? byStatus : a.getName().compareTo(b.getName());
    }
}
