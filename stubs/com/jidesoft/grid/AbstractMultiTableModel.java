// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.table.AbstractTableModel;

/** Base of multi-table models: every column is a regular one of table 0 unless overridden. */
public abstract class AbstractMultiTableModel extends AbstractTableModel implements MultiTableModel {
    public int getColumnType(int column) {
        return REGULAR_COLUMN;
    }

    public int getTableIndex(int column) {
        return 0;
    }
}
