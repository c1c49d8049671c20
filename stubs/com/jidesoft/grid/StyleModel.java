// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

/** A table model that gives each cell a style; JideTable applies it while rendering. */
public interface StyleModel {
    CellStyle getCellStyleAt(int row, int column);

    boolean isCellStyleOn();
}
