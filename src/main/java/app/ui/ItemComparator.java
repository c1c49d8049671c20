package app.ui;

import java.util.Comparator;

class ItemComparator implements Comparator<ConstraintNode3>
{
    final ConstraintFolderNode owner;

    ItemComparator(ConstraintFolderNode x) {
        this.owner = x;
    }

    /**
     * Orders by the wrapped nodes. The owner field is not consulted.
     */
    public int compare(ConstraintNode3 a, ConstraintNode3 b) {
        return (a.getNode().compareTo(b.getNode()));
    }
}
