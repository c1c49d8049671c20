// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

/** One row of a tree table: its cells are read and written by column. */
public interface Row {
    Object getValueAt(int column);

    void setValueAt(Object value, int column);

    boolean isCellEditable(int column);

    Expandable getParent();

    void setParent(Expandable parent);
}
