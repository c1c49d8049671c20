/*
 * Base for tree containers whose children are produced in code. rebuild collects them through
 * populate into a fresh list and hands that list to syncChildren.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Tree node whose children are built in code by populate. A rebuild keeps the child nodes whose
 * keys are still listed, so their own expanded children stay cached.
 */
public abstract class CachedListNode extends TreeNodeContainer {

    public CachedListNode(Object userObject, String imageKey, String labelKey) {
        super(userObject, imageKey, labelKey);
    }

    /**
     * Adds this node's child nodes to the given list.
     */
    public abstract void populate(ArrayList list);

    @Override
    public void rebuild() {
        ArrayList list = new ArrayList();
        // A fresh list is built on each call, so populate only adds entries and never sees the
        // previous children.
        populate(list);
        syncChildren(list);
    }
}
