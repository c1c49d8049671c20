// Stand-in for Aspose Cells' PivotField (one source column placed in a pivot table), written from this project's callers.
package com.aspose.cells;

public class PivotField {
    final int index;
    final String name;
    int function;
    boolean autoSort;
    int autoSortField = -1;
    boolean ascendSort = true;

    PivotField(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getName() { return name; }

    /** 0 sum, 1 count, 2 average, 3 max, 4 min, 7 standard deviation, 9 variance. */
    public void setFunction(int function) { this.function = function; }
    public int getFunction() { return function; }
    public void setAutoSort(boolean value) { autoSort = value; }
    /** -1 sorts by the field's own items, n by the totals of data field n. */
    public void setAutoSortField(int field) { autoSortField = field; }
    public void setAscendSort(boolean value) { ascendSort = value; }
}
