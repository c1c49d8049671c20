/*
 * Mutable holder of one column's properties, with public fields that callers set directly. Helpers
 * pick the value to display for a given connection profile, test whether both value fields are
 * empty, and make a field-by-field copy.
 */
package app.ui;

import java.math.BigDecimal;

/**
 * Holder of column properties.
 */
public final class ColumnInfo2 implements Cloneable {
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;

    public SizeUnit sizeUnit = SizeUnit.SIZE_BYTES;
    public String name;
    public String comment;
    public String typeName;
    public String table;
    public String dataType;
    public String displayValue;
    public String primaryKey;
    public String indexName;
    public String label;
    public String format;
    public String remarks;
    public String catalog;
    public String rawValue;
    public String rawFormat;
    public String schema;
    public String owner;
    public BigDecimal minValue;
    public BigDecimal maxValue;
    public String sqlName;
    public String javaName;
    public String sourceName;
    public String targetName;
    public BigDecimal length;
    public BigDecimal scale;
    public BigDecimal precision;
    public BigDecimal step;
    public BigDecimal threshold;
    public BigDecimal weight;
    public BigDecimal offset;
    /**
     * True if the column is nullable.
     */
    public boolean nullable = false;
    public String collation;
    public String defaultValue;

    /**
     * For profiles where info.isDb2Luw() is true, displayValue is returned as is. For every other
     * profile the value is built from rawValue and rawFormat through DbSupport.joinPath.
     */
    public String getDisplayValue(final ConnectionProfile info)
    {
        return info.isDb2Luw()
          ? (displayValue)
          : DbSupport.joinPath(rawValue, rawFormat);
    }

    public boolean isEmpty()
    {
        boolean result = false;
        // A null string and a zero-length string count alike. The column is empty only when
        // rawValue and displayValue are both null or empty, so a column with just one of them set
        // is not empty.
        if (
          (null == rawValue || rawValue.length() == 0)
            &&
            (null == displayValue || displayValue.length() == 0)
          )
        {
            result = true;
        }
        return(result);
    }

    /**
     * Creates a copy of this column.
     */
    public ColumnInfo2 copy() {
        ColumnInfo2 info = null;

        try {
            // Object.clone gives a shallow copy, so the String and BigDecimal fields are shared
            // with the original. Both types are immutable, so sharing them is harmless. Because
            // the class implements Cloneable, super.clone succeeds and info is not left null.
            info = (ColumnInfo2)super.clone();
        } catch (Exception e) {
        }

        return info;
    }
}
