/*
 * Holds query result rows as lists of cell values, together with per-column metadata copied from
 * column definitions. initColumns must run before any per-column getter or filter method, because
 * it allocates every metadata array and the filter array sized to the column count. Cell reads
 * through getValueAt unwrap formatted values to their plain value, while getRawValue returns cells
 * as stored. Per-column filter lists of indices, start and end times and a truncation count are
 * kept for callers to set and read.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.util.ArrayList;

import app.ui.DataTypeInfo;
import app.ui.FormattedValue4;
import app.ui.RowListTableModel;
import app.ui.SizedColumnDef;

public class QueryResultModel extends RowListTableModel {

    public static final int ORDER_NONE = 0;
    public static final int ORDER_ASCENDING = 1;
    public static final int ORDER_DESCENDING = 2;

    /**
     * Parallel arrays indexed by column position, all null until initColumns sizes them to the
     * column list.
     */
    private Integer columnSizes[] = null;
    private Integer columnDisplaySizes[] = null;
    private Integer columnWidestRows[] = null;
    private boolean columnSearchable[] = null;
    private String columnTypeNames[] = null;
    private Class columnClasses[] = null;
    private boolean columnNumeric[] = null;
    private boolean columnFloating[] = null;
    private DataTypeInfo columnDataTypes[] = null;

    private long startTime;
    private long endTime;
    private int truncatedCount = 0;

    /**
     * One list per column, or null for no filter; entries are boxed Integer indices.
     */
    private ArrayList[] filterIndices = null;
    public String filterText;

    /**
     * Starts with null column names; initColumns supplies the real names later.
     */
    public QueryResultModel() {
        super((String[])null, null);
    }

    /**
     * Every element must be a SizedColumnDef, or the cast in the loop throws.
     */
    public void initColumns(ArrayList columns) {
        String[] columnNames = new String[columns.size()];

        columnSizes = new Integer[columns.size()];
        columnDisplaySizes = new Integer[columns.size()];
        columnWidestRows = new Integer[columns.size()];
        columnSearchable = new boolean[columns.size()];
        columnTypeNames = new String[columns.size()];
        columnClasses = new Class[columns.size()];
        columnNumeric = new boolean[columns.size()];
        columnFloating = new boolean[columns.size()];
        columnDataTypes = new DataTypeInfo[columns.size()];

        for (int columnIndex = 0; columnIndex < columns.size(); columnIndex++) {
            final SizedColumnDef column = ((SizedColumnDef)columns.get(columnIndex));

            columnNames[columnIndex] = column.columnName;
            // For example, a display size of 20 characters gives a column size of 180, at nine per
            // character, assigned a few lines below.
            columnDisplaySizes[columnIndex] = column.displaySize;
            // The widest-row entry is taken from the definition's radix field as it stands.
            columnWidestRows[columnIndex] = column.radix;
            // display width is derived from the character count
            columnSizes[columnIndex] = column.displaySize * 9;
            columnSearchable[columnIndex] = column.searchable;
            columnTypeNames[columnIndex] = column.format;
            columnClasses[columnIndex] = column.getJavaClass();
            columnNumeric[columnIndex] = column.isNumeric();
            columnFloating[columnIndex] = column.isFloating();
            columnDataTypes[columnIndex] = column.binding;
        }

        // setColumnNames comes from the base model and fills columnNames, whose length the next
        // line uses to size the filter array.
        setColumnNames(columnNames);

        // Every column starts unfiltered, so calling initColumns again discards all existing
        // filters.
        filterIndices = new ArrayList[this.columnNames.length];
    }

    /**
     * Timing values are stored exactly as given, with no unit conversion or ordering check.
     */
    public void setStartTime(long time) {
        startTime = time;
    }

    public void setEndTime(long time) {
        endTime = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The truncation count defaults to 0 and is only stored here, never compared with the rows.
     */
    public void setTruncated(int value) {
        truncatedCount = value;
    }

    public int getTruncated() {
        return truncatedCount;
    }

    public DataTypeInfo getDataType(int columnIndex) {
        return columnDataTypes[columnIndex];
    }

    /**
     * Returns the scaled size, nine per display character, unboxed from its Integer entry.
     */
    public int getColumnSize(int columnIndex) {
        return columnSizes[columnIndex];
    }

    public int getColumnDisplaySize(int columnIndex) {
        return columnDisplaySizes[columnIndex];
    }

    public int getWidestRow(int columnIndex) {
        return columnWidestRows[columnIndex];
    }

    public String getColumnTypeName(int columnIndex) {
        return columnTypeNames[columnIndex];
    }

    public boolean isColumnSearchable(int columnIndex) {
        return columnSearchable[columnIndex];
    }

    public boolean isColumnNumeric(int columnIndex) {
        return columnNumeric[columnIndex];
    }

    public boolean isColumnFloating(int columnIndex) {
        return columnFloating[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClasses[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value;
        ArrayList row;

        value = null;

        if (rows != null) {
            if (rowIndex < rows.size()) {
                row = (ArrayList)rows.get(rowIndex);

                if (columnIndex < row.size()) {
                    value = row.get(columnIndex);
                    // formatted values are unwrapped to their underlying value
                    if (value instanceof FormattedValue4) {
                        // A formatted value flagged as null reads as null, so the table sees no
                        // value instead of the wrapper.
                        if (((FormattedValue4)value).isNull()) {
                            value = null;
                        } else {
                            value = ((FormattedValue4)value).getValue();
                        }
                    }
                } else {
                    value = null;
                }
            }
        }

        return value;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Result cells are read-only in every row and column.
        return false;
    }

    @Override
    public void reset() {
        Object value;

        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            final ArrayList row = (ArrayList)rows.get(rowIndex);

            for (int columnIndex = 0; columnIndex < row.size(); columnIndex++) {
                value = row.get(columnIndex);
                if (value instanceof FormattedValue4) {
                    ((FormattedValue4)value).reset();
                }
            }
        }

        // The base reset runs last, after every formatted cell in every row has been reset.
        super.reset();
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes affect this model.
     */
    public ArrayList[] getFilterIndices() {
        return filterIndices;
    }

    public ArrayList getFilterIndex(int columnIndex) {
        return filterIndices[columnIndex];
    }

    /**
     * Creates the column's list on first use. Duplicates are appended, not merged: adding row 4
     * twice to column 2 leaves [4, 4].
     */
    public void addFilterIndex(int columnIndex, int rowIndex) {
        ArrayList filterIndex;

        filterIndex = filterIndices[columnIndex];
        if (filterIndex == null) {
            filterIndex = new ArrayList();
            filterIndices[columnIndex] = filterIndex;
        }
        filterIndex.add(Integer.valueOf(rowIndex));
    }

    /**
     * Replaces the whole array as given; the per-column methods index it by column position.
     */
    public void setFilterIndices(ArrayList[] indices) {
        filterIndices = indices;
    }

    public void setFilterIndex(int columnIndex, ArrayList index) {
        filterIndices[columnIndex] = index;
    }

    /**
     * Null marks the column as unfiltered for matchesFilter, isFiltered and findColumn.
     */
    public void clearFilterIndex(int columnIndex) {
        filterIndices[columnIndex] = null;
    }

    /**
     * Case-insensitive name search that skips any column whose filter list lacks the given index,
     * while unfiltered columns are always checked. Example: with columns A and B, a filter [1] on
     * A and columnIndex 3, searching for "a" skips A, fails to match B and returns -1.
     */
    public int findColumn(String columnName, int columnIndex) {
        for (int searchIndex = 0; searchIndex < columnNames.length; searchIndex++) {
            // columns whose filter excludes the given index are skipped
            if (filterIndices[searchIndex] != null) {
                // The int argument is boxed to Integer, so it matches the Integer entries added by
                // addFilterIndex.
                if (!filterIndices[searchIndex].contains(columnIndex)) {
                    continue;
                }
            }

            if (columnNames[searchIndex].equalsIgnoreCase(columnName)) {
                return searchIndex;
            }
        }

        return -1;
    }

    /**
     * Looks up the filter list at the first argument and tests the second argument against it; no
     * list counts as a match.
     */
    public boolean matchesFilter(int rowIndex, int columnIndex) {
        if (filterIndices[rowIndex] == null) {
            return true;
        } else {
            return filterIndices[rowIndex].contains(columnIndex);
        }
    }

    /**
     * True when there is no list at that index or the list holds more than one entry. Example: [5]
     * gives false and [5, 7] gives true.
     */
    public boolean isFiltered(int rowIndex) {
        if (filterIndices[rowIndex] == null) {
            return true;
        } else {
            return filterIndices[rowIndex].size() > 1;
        }
    }

    /**
     * Same bounds handling as getValueAt, but formatted values come back as their wrappers.
     */
    public Object getRawValue(int rowIndex, int columnIndex) {
        Object value;
        ArrayList row;

        value = null;

        if (rows != null) {
            if (rowIndex < rows.size()) {
                row = (ArrayList)rows.get(rowIndex);

                if (columnIndex < row.size()) {
                    value = row.get(columnIndex);
                }
            }
        }

        return value;
    }

}
