// Stand-in for Aspose Cells' Worksheet, written from this project's callers: a POI HSSF sheet with its cells, charts and pivot tables.
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class Worksheet {
    final Workbook workbook;
    final HSSFSheet sheet;
    private final Cells cells;
    private final Charts charts = new Charts();
    private final PivotTables pivotTables;

    Worksheet(Workbook workbook, HSSFSheet sheet) {
        this.workbook = workbook;
        this.sheet = sheet;
        this.cells = new Cells(this);
        this.pivotTables = new PivotTables(this);
    }

    public String getName() {
        return sheet.getSheetName();
    }

    public void setName(String name) {
        workbook.book.setSheetName(workbook.book.getSheetIndex(sheet), name);
    }

    public Workbook getWorkbook() { return workbook; }
    public Cells getCells() { return cells; }
    public Charts getCharts() { return charts; }
    public PivotTables getPivotTables() { return pivotTables; }
}
