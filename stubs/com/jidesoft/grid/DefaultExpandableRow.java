// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

/** An expandable row that keeps its children in a list. */
public abstract class DefaultExpandableRow extends AbstractExpandableRow {
    protected List<Object> _children;

    public List<?> getChildren() {
        return _children;
    }

    @SuppressWarnings("unchecked")
    public void setChildren(List<?> children) {
        _children = (List<Object>) children;
        if (children != null)
            for (Object child : children)
                if (child instanceof Row)
                    ((Row) child).setParent(this);
    }

    public Object addChild(Object child) {
        if (_children == null)
            _children = new ArrayList<Object>();
        _children.add(child);
        if (child instanceof Row)
            ((Row) child).setParent(this);
        return child;
    }

    public boolean removeChild(Object child) {
        return _children != null && _children.remove(child);
    }

    public void removeAllChildren() {
        if (_children != null)
            _children.clear();
    }
}
