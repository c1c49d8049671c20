// Stand-in for Aspose Cells' Cells (the cells of a sheet), written from this project's callers.
package com.aspose.cells;

import org.apache.poi.ss.util.CellReference;

public class Cells {
    private final Worksheet worksheet;

    Cells(Worksheet worksheet) {
        this.worksheet = worksheet;
    }

    /** The cell at a name such as "C12". */
    public Cell getCell(String cellName) {
        CellReference ref = new CellReference(cellName);
        return getCell(ref.getRow(), ref.getCol());
    }

    public Cell getCell(int row, int column) {
        return new Cell(worksheet, row, column);
    }

    /** Width in characters. */
    public void setColumnWidth(int column, double width) {
        worksheet.sheet.setColumnWidth(column, (int) Math.min(255 * 256, Math.max(0, width) * 256));
    }
}
