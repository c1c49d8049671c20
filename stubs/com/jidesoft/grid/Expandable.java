// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.List;

/** A node that holds children and can be expanded or collapsed. */
public interface Expandable {
    List<?> getChildren();

    boolean hasChildren();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    Expandable getParent();

    void setParent(Expandable parent);
}
