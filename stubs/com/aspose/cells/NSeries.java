// Stand-in for Aspose Cells' NSeries (the data series of a chart), written from this project's callers.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;

public class NSeries {
    private final List<ASeries> series = new ArrayList<ASeries>();
    private String categoryData;

    /** Adds one series a column (or a row when not vertical) of an area such as "Sheet!B2:D9". */
    public int add(String area, boolean isVertical) {
        String cells = area.substring(area.lastIndexOf('!') + 1);
        String sheet = area.lastIndexOf('!') < 0 ? "" : area.substring(0, area.lastIndexOf('!') + 1);
        AreaReference ref = new AreaReference(cells, SpreadsheetVersion.EXCEL97);
        int first = series.size();
        int from = isVertical ? ref.getFirstCell().getCol() : ref.getFirstCell().getRow();
        int to = isVertical ? ref.getLastCell().getCol() : ref.getLastCell().getRow();
        for (int i = from; i <= to; i++) {
            AreaReference one = isVertical
                    ? new AreaReference(new org.apache.poi.ss.util.CellReference(ref.getFirstCell().getRow(), i),
                            new org.apache.poi.ss.util.CellReference(ref.getLastCell().getRow(), i), SpreadsheetVersion.EXCEL97)
                    : new AreaReference(new org.apache.poi.ss.util.CellReference(i, ref.getFirstCell().getCol()),
                            new org.apache.poi.ss.util.CellReference(i, ref.getLastCell().getCol()), SpreadsheetVersion.EXCEL97);
            series.add(new ASeries(sheet + one.formatAsString()));
        }
        return first;
    }

    /** Adds an empty series. */
    public int add() {
        series.add(new ASeries(null));
        return series.size() - 1;
    }

    public ASeries get(int index) { return series.get(index); }
    public int size() { return series.size(); }
    public String getCategoryData() { return categoryData; }
    public void setCategoryData(String area) { categoryData = area; }
}
