// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.EventObject;

/** Tells that the cells selected in a TableSelectionModel changed. */
public class TableSelectionEvent extends EventObject {
    public TableSelectionEvent(Object source) {
        super(source);
    }
}
