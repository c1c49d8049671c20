// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

/** A selection of single cells that need not form a rectangle. */
public interface TableSelectionModel {
    void addSelection(int row, int column);

    void clearSelection();

    void addTableSelectionListener(TableSelectionListener l);
}
