// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model that wraps another one. */
public interface TableModelWrapper extends TableModel {
    TableModel getActualModel();
}
