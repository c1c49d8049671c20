// Stand-in for Aspose Cells' ASeries (one data series of a chart), written from this project's callers.
package com.aspose.cells;

public class ASeries {
    private final String values;
    private String name;

    ASeries(String values) {
        this.values = values;
    }

    public String getValues() { return values; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
