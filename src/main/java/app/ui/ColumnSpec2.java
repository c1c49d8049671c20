/*
 * Describes one table column: its header, its value class, its preferred width and an optional
 * number format. All four fields are final and set in the constructor, and the getters only read
 * them.
 */
package app.ui;

import java.text.DecimalFormat;

/**
 * A column of an AbstractColumnTableModel: its header, value class, width and the number format
 * of its values (null for none).
 */
public class ColumnSpec2 {
    private final String name;
    private final Class<?> columnClass;
    private final int columnWidth;
    private final DecimalFormat format;

    public ColumnSpec2(String name, Class<?> columnClass, int columnWidth, DecimalFormat format) {
        this.name = name;
        this.columnClass = columnClass;
        this.columnWidth = columnWidth;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public Class<?> getColumnClass() {
        return columnClass;
    }

    public int getColumnWidth() {
        return columnWidth;
    }

    public DecimalFormat getFormat() {
        return format;
    }
}
