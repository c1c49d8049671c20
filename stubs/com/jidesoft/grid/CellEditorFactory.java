// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.CellEditor;

/** Makes a new cell editor for each cell that is edited. */
public interface CellEditorFactory {
    CellEditor create();
}
