/*
 * Adds search and removal to a raw ArrayList, and stores the table data model it was built with.
 */
package app.ui;

import java.util.ArrayList;

// List lookups that compare elements by identity instead of equals()
class IdentityList extends ArrayList {

    public boolean containsIdentity(Object obj) {
        return indexOfIdentity(obj) >= 0;
    }

    /**
     * Scans a snapshot array and removes only the first element that is the same reference. For
     * example, in [a, b, a], removing a drops index 0. An equal but distinct object never matches,
     * and false means no match.
     */
    public boolean removeIdentity(Object obj) {
        int i = size();
        Object[] objArray = toArray();
        if (obj == null) {
            for (int j = 0; j < i; j++)
                if (objArray[j] == null) {
                    remove(j);
                    return true;
                }

        } else {
            for (int k = 0; k < i; k++)
                if (obj == objArray[k]) {
                    remove(k);
                    return true;
                }

        }
        return false;
    }

    /**
     * Returns the first index holding the exact reference, or -1. A null argument matches the
     * first null entry.
     */
    public int indexOfIdentity(Object obj) {
        if (obj == null) {
            int i = size();
            Object[] objArray = toArray();
            for (int j = 0; j < i; j++)
                if (objArray[j] == null)
                    return j;

        } else {
            int k = size();
            Object[] objArray1 = toArray();
            for (int l = 0; l < k; l++)
                if (obj == objArray1[l])
                    return l;

        }
        return -1;
    }

    IdentityList(TableDataModel tabledatamodel) {
        model = tabledatamodel;
    }

    final TableDataModel model;
}
