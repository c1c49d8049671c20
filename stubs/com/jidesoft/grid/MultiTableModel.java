// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model whose columns are split among a row header, the main table and a footer. */
public interface MultiTableModel extends TableModel {
    int REGULAR_COLUMN = 0;
    int HEADER_COLUMN = 1;
    int FOOTER_COLUMN = 2;

    /** REGULAR_COLUMN, HEADER_COLUMN or FOOTER_COLUMN. */
    int getColumnType(int column);

    /** Which table of its type the column goes to. */
    int getTableIndex(int column);
}
