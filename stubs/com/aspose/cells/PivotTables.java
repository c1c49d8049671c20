// Stand-in for Aspose Cells' PivotTables (the pivot tables of a sheet), written from this project's callers.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.util.CellReference;

public class PivotTables {
    private final Worksheet worksheet;
    final List<PivotTable> tables = new ArrayList<PivotTable>();

    PivotTables(Worksheet worksheet) {
        this.worksheet = worksheet;
    }

    /** Adds a pivot table of the source range (such as "=Sheet!A1:D20") written from the destination cell. */
    public int add(String sourceData, String destCellName, String tableName) {
        tables.add(new PivotTable(worksheet, sourceData, new CellReference(destCellName), tableName));
        return tables.size() - 1;
    }

    public PivotTable get(int index) { return tables.get(index); }
    public int getCount() { return tables.size(); }
}
