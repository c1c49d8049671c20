// Stand-in for Aspose Cells' CellArea (a rectangle of cells, zero based), written from this project's callers.
package com.aspose.cells;

public class CellArea {
    private final int startRow, startColumn, endRow, endColumn;

    public CellArea(int startRow, int startColumn, int endRow, int endColumn) {
        this.startRow = startRow;
        this.startColumn = startColumn;
        this.endRow = endRow;
        this.endColumn = endColumn;
    }

    public int getStartRow() { return startRow; }
    public int getStartColumn() { return startColumn; }
    public int getEndRow() { return endRow; }
    public int getEndColumn() { return endColumn; }
}
