// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.EventObject;

/** Sent by a SortableTableModel before and after its sort order changes. */
public class SortEvent extends EventObject {
    public SortEvent(Object source) {
        super(source);
    }
}
