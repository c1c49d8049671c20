// Stand-in for Aspose Cells' Charts (the charts of a sheet), written from this project's callers.
package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

public class Charts {
    private final List<Chart> charts = new ArrayList<Chart>();

    /** Adds a chart of the type placed over the given cells and returns its index. */
    public int add(int type, int upperLeftRow, int upperLeftColumn, int lowerRightRow, int lowerRightColumn) {
        charts.add(new Chart(type, new CellArea(upperLeftRow, upperLeftColumn, lowerRightRow, lowerRightColumn)));
        return charts.size() - 1;
    }

    public Chart getChart(int index) { return charts.get(index); }
    public int size() { return charts.size(); }
}
