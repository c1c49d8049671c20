/*
 * Orders constraint nodes by the natural ordering of the values their getNode() calls return.
 */
package app.ui;

import java.util.Comparator;

class ItemComparator implements Comparator<ERConstraintNode>
{
    final ConstraintFolderNode owner;

    ItemComparator(ConstraintFolderNode x) {
        this.owner = x;
    }

    public int compare(ERConstraintNode a, ERConstraintNode b) {
        return (a.getNode().compareTo(b.getNode()));
    }
}
