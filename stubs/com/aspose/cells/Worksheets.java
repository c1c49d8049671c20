// Stand-in for Aspose Cells' Worksheets (the sheets of a workbook), written from this project's callers.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

public class Worksheets {
    private final Workbook workbook;
    final List<Worksheet> sheets = new ArrayList<Worksheet>();

    Worksheets(Workbook workbook) {
        this.workbook = workbook;
    }

    /** Appends a sheet named "SheetN", N the first number no sheet uses. */
    public Worksheet addSheet() {
        int n = 1;
        while (workbook.book.getSheet("Sheet" + n) != null)
            n++;
        Worksheet sheet = new Worksheet(workbook, workbook.book.createSheet("Sheet" + n));
        sheets.add(sheet);
        return sheet;
    }

    public void removeSheet(int index) {
        workbook.book.removeSheetAt(index);
        sheets.remove(index);
    }

    public Worksheet get(int index) { return sheets.get(index); }
    public int getCount() { return sheets.size(); }

    Worksheet byName(String name) {
        for (Worksheet s : sheets)
            if (s.getName().equals(name))
                return s;
        return null;
    }
}
