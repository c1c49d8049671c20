// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.List;

/** Keeps the parent and the expanded state; subclasses hold the children. */
public abstract class AbstractExpandableRow implements ExpandableRow {
    protected Expandable _parent;
    protected boolean _expanded;

    public abstract List<?> getChildren();

    public boolean hasChildren() {
        List<?> children = getChildren();
        return children != null && !children.isEmpty();
    }

    public boolean isExpanded() {
        return _expanded;
    }

    public void setExpanded(boolean expanded) {
        _expanded = expanded;
    }

    public Expandable getParent() {
        return _parent;
    }

    public void setParent(Expandable parent) {
        _parent = parent;
    }

    /** Depth below the top rows, which are level 0. */
    public int getLevel() {
        int level = 0;
        for (Expandable p = _parent; p != null; p = p.getParent())
            level++;
        return level;
    }

    public void setValueAt(Object value, int column) {
    }

    public boolean isCellEditable(int column) {
        return false;
    }
}
