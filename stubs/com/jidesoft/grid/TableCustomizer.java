// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.JTable;

/** Adjusts a table once it is built, such as its column widths. */
public interface TableCustomizer {
    void customize(JTable table);
}
