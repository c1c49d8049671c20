/*
 * Orders SizedValue objects by amount from largest to smallest by reversing the compareTo
 * arguments; the stored model plays no part in comparing.
 */
package app.ui;

import java.util.Comparator;

class DescendingNameComparator implements Comparator {

    final SgaStatsModel owner;

    DescendingNameComparator(SgaStatsModel model) {
        owner = model;
    }

    @Override
    public int compare(Object objectA, Object objectB) {
        SizedValue foundA = (SizedValue) objectA;
        SizedValue foundB = (SizedValue) objectB;
        return foundB.amount.compareTo(foundA.amount);
    }
}
