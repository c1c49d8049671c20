/*
 * Turns tabular data, either a Swing TableModel or a List of row Lists, into TableData for charts.
 * Columns are picked by case-insensitive match against the names of the chart model's primary,
 * secondary and category series. Each series resolves to an index list in which -1 marks a name
 * that was not found, and only the first entry of each list decides which builder runs. When all
 * three are present, each input row becomes one output row; when the primary or secondary is
 * missing, each output row is a label followed by one value per category column. Every builder
 * records a map from output row to source row index, the column labels and a type per output
 * column, then caps the rows when the chart's explode option is set. Every cell read passes
 * through getValue, so types and labels are taken from unwrapped, non-null values.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

public class TableModelHelper {
    /**
     * Returns null when no case matches, for example when the category series has no column or
     * when both primary and secondary are missing. As a side effect, it writes the detected data
     * types back onto the chart model's ColumnDefinitions.
     */
    public static TableData buildSelectionResult(TableModel dataTable, ChartModel chartModel) {
        TableData data = null;

        // Each list holds one index per definition, in collection order, with -1 for a name the
        // table lacks. Only the first entry is checked below.
        List primaryCategoryColumns = indexesOfColumns(dataTable, chartModel.getPrimarySeriesCollection());
        List secondaryCategoryColumns = indexesOfColumns(dataTable, chartModel.getSecondarySeriesCollection());
        List seriesCategoryColumns = indexesOfColumns(dataTable, chartModel.getCategorySeriesCollection());

        boolean hasPrimaryValueColumn = hasValidFirstIndex(primaryCategoryColumns);
        boolean hasSecondaryValueColumn = hasValidFirstIndex(secondaryCategoryColumns);
        boolean hasSeriesColumn = hasValidFirstIndex(seriesCategoryColumns);

        ChartOptions chartSettings = chartModel.getChartSettings();
        boolean bUseSelectPie = chartSettings.isExploded();
        // The explode flag and index are passed on to limitRows, where they cap the number of
        // rows.
        Integer selectPieIndex = chartSettings.getExplodeIndex();

        if (hasPrimaryValueColumn && hasSecondaryValueColumn && hasSeriesColumn) {
            data = buildResultFromRows(dataTable, (Integer) primaryCategoryColumns.get(0), (Integer) secondaryCategoryColumns.get(0), (Integer) seriesCategoryColumns.get(0),
                bUseSelectPie, selectPieIndex);

            // The type list is empty when the table has no rows, because buildResultFromRows reads
            // types from the first row.
            if (!data.getColumnTypes().isEmpty()) {
                // Types arrive in the order value, category, series, which matches the primary,
                // secondary and category-series arguments passed above.
                chartModel.getPrimarySeriesCollection().iterator().next().setDataType(data.getColumnTypes().get(0));
                chartModel.getSecondarySeriesCollection().iterator().next().setDataType(data.getColumnTypes().get(1));
                chartModel.getCategorySeriesCollection().iterator().next().setDataType(data.getColumnTypes().get(2));
            }
        } else if (!hasSecondaryValueColumn && hasPrimaryValueColumn && hasSeriesColumn) {
            // buildResultFromColumns removes non-numeric columns from seriesCategoryColumns in
            // place. The loop below therefore walks only the kept indexes, and the type at i + 1
            // lines up with them.
            data = buildResultFromColumns(dataTable, primaryCategoryColumns, seriesCategoryColumns, bUseSelectPie, selectPieIndex);

            chartModel.getPrimarySeriesCollection().iterator().next().setDataType(data.getColumnTypes().get(0));

            Iterator<ColumnDefinition> it = chartModel.getCategorySeriesCollection().iterator();
            for (int i = 0; i < seriesCategoryColumns.size(); i++) {
                ColumnDefinition column = it.next();
                // This skips category definitions whose column was dropped as non-numeric or was
                // not found. For example, Sales(2), Notes(3) and Units(4) with Notes dropped leave
                // [2, 4]; Sales gets type 1, Notes is passed over, and Units gets type 2.
                while (indexOfColumn(dataTable, column.getName()) != ((Integer) seriesCategoryColumns.get(i)).intValue())
                    column = it.next();
                column.setDataType(data.getColumnTypes().get(i + 1));
            }
        } else if ((!hasPrimaryValueColumn) && hasSecondaryValueColumn && hasSeriesColumn) {
            // This mirrors the case above, with the secondary series as the label columns.
            // seriesCategoryColumns is pruned in place in the same way.
            data = buildResultFromColumns(dataTable, secondaryCategoryColumns, seriesCategoryColumns, bUseSelectPie, selectPieIndex);
            chartModel.getSecondarySeriesCollection().iterator().next().setDataType(data.getColumnTypes().get(0));

            Iterator<ColumnDefinition> it = chartModel.getCategorySeriesCollection().iterator();
            for (int i = 0; i < seriesCategoryColumns.size(); i++) {
                ColumnDefinition column = it.next();
                while (indexOfColumn(dataTable, column.getName()) != ((Integer) seriesCategoryColumns.get(i)).intValue())
                    column = it.next();
                column.setDataType(data.getColumnTypes().get(i + 1));
            }
        }
        return data;
    }

    /**
     * List-based counterpart of buildSelectionResult. dataTable is a List of row Lists and
     * columnNames gives the header positions. The chart model's column data types are not updated
     * here.
     */
    public static TableData buildResultFromConfig(List dataTable, List columnNames, ChartModel chartModel) {
        TableData data = null;

        List primaryCategoryColumns = indexesOfNames(columnNames, chartModel.getPrimarySeriesCollection());
        List secondaryCategoryColumns = indexesOfNames(columnNames, chartModel.getSecondarySeriesCollection());
        // The category indexes pass through ExcelExporter.pivotColumnIndexes, so the list that is
        // tested and passed below is that method's result.
        List<Integer> seriesCategoryColumns = ExcelExporter.pivotColumnIndexes(chartModel, indexesOfNames(columnNames, chartModel.getCategorySeriesCollection()));

        boolean hasPrimaryValueColumn = hasValidFirstIndex(primaryCategoryColumns);
        boolean hasSecondaryValueColumn = hasValidFirstIndex(secondaryCategoryColumns);
        boolean hasSeriesColumn = hasValidFirstIndex(seriesCategoryColumns);

        ColumnDefinition sample = chartModel.firstSeriesWithData();
        int sampleValueColumn = 1;
        String sampleColumnName = null;
        if (sample != null) {
            sampleColumnName = sample.getName();
        }
        int sampleColumnIndex = indexOfColumnName(dataTable, sampleColumnName);

        ChartOptions chartSettings = chartModel.getChartSettings();
        boolean bUseSelectPie = chartSettings.isExploded();
        Integer selectPieIndex = chartSettings.getExplodeIndex();
        boolean showLegend = chartModel.isShowLegend();

        // The names are taken without a leading blank, so their positions match the indexes found
        // above. Here the elements of columnNames must be SizedColumnDef, because their columnName
        // is read.
        List columns = getColumnNamesWithBlank(columnNames, false);

        if (hasPrimaryValueColumn && hasSecondaryValueColumn && hasSeriesColumn) {
            data = buildResultFromRows(dataTable, (Integer) primaryCategoryColumns.get(0), (Integer) secondaryCategoryColumns.get(0), seriesCategoryColumns.get(0),
                bUseSelectPie, selectPieIndex);
        } else if (!hasSecondaryValueColumn && hasPrimaryValueColumn && hasSeriesColumn) {
            data = buildResultFromLists(dataTable, columns, primaryCategoryColumns, seriesCategoryColumns, bUseSelectPie, selectPieIndex);
        } else if ((!hasPrimaryValueColumn) && hasSecondaryValueColumn && hasSeriesColumn) {
            data = buildResultFromLists(dataTable, columns, secondaryCategoryColumns, seriesCategoryColumns, bUseSelectPie, selectPieIndex);
        }
        return data;
    }

    /*
     * Build data for chart with one row per table row holding the value,
     * category and series cells
     */
    public static TableData buildResultFromRows(Object dataTable, int valueColumn, int categoryColumn, int seriesColumn, boolean bUseSelectPie, Integer selectPieIndex) {
        TableData data = new TableData();

        // The method needs a valid series column plus at least one of value and category. An
        // absent value or category column is left out of each row, so rows have two or three
        // cells.
        if (!hasRequiredColumns(valueColumn, categoryColumn, seriesColumn))
            return null;

        // Any other input type yields null rather than an exception.
        boolean tableModel = isTableModel(dataTable);
        boolean usingList = isList(dataTable);
        if (!tableModel && !usingList)
            return null;

        Map rowMap = new HashMap();
        Object[] labels = null;

        List finalData = new ArrayList();
        int rowCount = getRowCountOf(tableModel, dataTable);
        for (int i = 0; i < rowCount; i++) {
            List row = new Vector();
            if (valueColumn > -1)
                row.add(getCellValue(tableModel, dataTable, i, valueColumn));
            if (categoryColumn > -1)
                row.add(getCellValue(tableModel, dataTable, i, categoryColumn));
            row.add(getCellValue(tableModel, dataTable, i, seriesColumn));
            finalData.add(row);

            // Rows are keyed by content, so identical rows collapse to one entry holding the later
            // index. For example, two rows [10, East, 2020] both map to the second row's index.
            rowMap.put(row, i);
        }
        data.setRowIndexMap(rowMap);

        data.addKeyColumn(seriesColumn - 1);
        // The labels are the category column's values for every row, taken before the row limit is
        // applied. When categoryColumn is -1, the labels are an empty list.
        data.setColumns(getColumnValues(dataTable, categoryColumn));

        // Only the returned rows are limited; the index map and labels above still cover all rows.
        data.setRows(limitRows(finalData, bUseSelectPie, selectPieIndex));

        List columnTypes = new ArrayList();
        // Types come from the classes of the first row's cells. Because getValue turns null into
        // "(null)", a null first cell is typed as a string. An empty table gives no types.
        if (rowCount > 0) {
            if (valueColumn > -1)
                columnTypes.add(TableData.columnTypeOf(getCellValue(tableModel, dataTable, 0, valueColumn).getClass()));
            if (categoryColumn > -1)
                columnTypes.add(TableData.columnTypeOf(getCellValue(tableModel, dataTable, 0, categoryColumn).getClass()));
            columnTypes.add(TableData.columnTypeOf(getCellValue(tableModel, dataTable, 0, seriesColumn).getClass()));
        }
        data.setColumnTypes(columnTypes);

        return data;
    }

    /*
     * Build data for chart from the selected label and value columns
     */
    public static TableData buildResultFromColumns(TableModel dataTable, List<Integer> valueColumns, List<Integer> columns, boolean bUseSelectPie, Integer selectPieIndex) {
        TableData data = new TableData();

        // Both lists need a valid first entry; later -1 entries are not checked.
        if (!hasValidFirstIndex(valueColumns) || !hasValidFirstIndex(columns))
            return null;

        // This prunes the caller's columns list in place. After the call the caller sees a shorter
        // list, and the rows, labels and types below cover only numeric columns.
        removeNonNumericColumns(dataTable, columns);

        List finalData = buildRowsForColumns(dataTable, valueColumns, columns);

        Map rowMap = new HashMap();
        for (int i = 0; i < finalData.size(); i++) {
            rowMap.put(finalData.get(i), i);
        }
        data.setRowIndexMap(rowMap);

        for (Integer column : columns) {
            data.addKeyColumn(column - 1);
        }
        data.setRows(limitRows(finalData, bUseSelectPie, selectPieIndex));

        List finalLabels = new ArrayList();
        List columnTypes = new ArrayList();

        // The first label joins the value column names with " - ". For example, Region and Year
        // give "Region - Year", which matches the joined cell text built for each row.
        StringBuilder buf = new StringBuilder();
        for (int categoryColumn : valueColumns) {
            if (buf.length() > 0)
                buf.append(" - ");
            buf.append(dataTable.getColumnName(categoryColumn));
        }
        finalLabels.add(buf.toString());

        // A joined label is always a string, so the type is STRING whenever more than one value
        // column is used. Otherwise the declared class of the single value column is used.
        if (valueColumns.size() > 1) {
            columnTypes.add(DataType.STRING);
        } else {
            columnTypes.add(TableData.columnTypeOf(dataTable.getColumnClass(valueColumns.get(0))));
        }

        for (Integer column : columns) {
            finalLabels.add(dataTable.getColumnName(column));

            columnTypes.add(TableData.columnTypeOf(dataTable.getColumnClass(column)));
        }

        data.setColumns(finalLabels);
        data.setColumnTypes(columnTypes);

        return data;
    }

    /**
     * Same output shape as buildResultFromColumns, but for a List of row Lists. There is no
     * numeric pruning, types are read from the first row's values rather than declared classes,
     * and labels come from columnNames by index.
     */
    public static TableData buildResultFromLists(List dataList, List columnNames, List<Integer> valueColumns, List<Integer> columns, boolean bUseSelectPie, Integer selectPieIndex) {
        TableData data = new TableData();

        if (!hasValidFirstIndex(valueColumns) || !hasValidFirstIndex(columns))
            return null;

        List finalData = buildRowsForColumns(dataList, valueColumns, columns);

        Map rowMap = new HashMap();
        for (int i = 0; i < finalData.size(); i++) {
            rowMap.put(finalData.get(i), i);
        }
        data.setRowIndexMap(rowMap);

        for (Integer column : columns) {
            data.addKeyColumn(column - 1);
        }
        data.setRows(limitRows(finalData, bUseSelectPie, selectPieIndex));

        // With seriesColumn null, selectLabels yields the joined value label followed by the
        // category column names.
        data.setColumns(selectLabels(columnNames, valueColumns, null, columns));

        List columnTypes = new ArrayList();

        // An empty list gives no column types at all.
        if (!dataList.isEmpty()) {
            if (valueColumns.size() > 1) {
                columnTypes.add(DataType.STRING);
            } else {
                columnTypes.add(TableData.columnTypeOf(getCellValue(false, dataList, 0, valueColumns.get(0)).getClass()));
            }

            for (Integer column : columns) {
                columnTypes.add(TableData.columnTypeOf(getCellValue(false, dataList, 0, column).getClass()));
            }
        }
        data.setColumnTypes(columnTypes);

        return data;
    }

    /**
     * Ranks each distinct value of a column by its first appearance, using buildValueIndexMap.
     */
    public static Map getValueIndex(Object table, int column) {
        return buildValueIndexMap(table, column, null, true);
    }

    /**
     * Returns null for anything other than a TableModel or List, and an empty map when column is
     * -1.
     */
    public static Map buildValueIndexMap(Object table, int column, Integer limit, boolean distinctOnly) {
        Map returnRange = null;

        boolean tableModel = table instanceof TableModel;
        boolean usingList = table instanceof List;

        if (!tableModel && !usingList)
            return null;

        // LinkedHashMap keeps insertion order, so iterating the keys yields them in rank order.
        returnRange = new LinkedHashMap();
        int index = 0;
        if (column != -1) {
            // maps each distinct value to the order in which it first appears
            List column2 = new ArrayList();
            int rowCount = getRowCountOf(tableModel, table);
            for (int i = 0; i < rowCount; i++) {
                Object val = getCellValue(tableModel, table, i, column);
                column2.add(val);
            }

            // For example, the values B, A, B, C give {B=0, A=1, C=2}. Null cells all share the
            // single key "(null)".
            for (Object val : column2) {
                if (returnRange.get(val) == null) {
                    returnRange.put(val, index++);
                }
            }
        }
        return returnRange;
    }

    /**
     * Builds one key string per row by concatenating the values of its valid key columns with no
     * separator, then ranks the distinct keys by first appearance. For example, key columns [0, 2]
     * on row [A, x, 1] give "A1". When the first key column is missing, it returns an empty map,
     * never null.
     */
    public static Map groupRowsByKey(List dataList, List<Integer> keyColumns) {
        Map map = null;
        if (hasValidFirstIndex(keyColumns)) {
            List column2 = new ArrayList();
            for (int i = 0; i < dataList.size(); i++) {
                StringBuilder buf = new StringBuilder();
                for (Integer colIdx : keyColumns) {
                    // Entries that are -1 or null after the first are skipped rather than read.
                    if (isValidIndex(colIdx)) {
                        buf.append(getCellValue(false, dataList, i, colIdx));
                    }
                }
                List row = new ArrayList();
                row.add(buf.toString());
                column2.add(row);
            }
            map = getValueIndex(column2, 0);
        }
        if (map == null) {
            map = new LinkedHashMap();
        }
        return map;
    }

    /**
     * Returns null for an unsupported table type and an empty list for column -1. The values of
     * all rows are returned in row order.
     */
    public static List getColumnValues(Object table, int column) {
        boolean tableModel = table instanceof TableModel;
        boolean usingList = table instanceof List;

        if (!tableModel && !usingList)
            return null;

        List column2 = new ArrayList();
        if (column != -1) {
            int rowCount = getRowCountOf(tableModel, table);
            for (int i = 0; i < rowCount; i++) {
                Object val = getCellValue(tableModel, table, i, column);
                column2.add(val);
            }
        }
        return column2;
    }

    /**
     * isTable must match the actual type of table, or the cast fails. For a list, each row must
     * itself be a List.
     */
    public static Object getCellValue(boolean isTable, Object table, int row, int col) {
        if (isTable) {
            Object val = getValue(((TableModel) table).getValueAt(row, col));
            return val;
        } else
            return getValue(((List) ((List) table).get(row)).get(col));
    }

    /**
     * For a TableModel, dates use the platform date-time format for the default locale; for a
     * list, dates use the medium date and time style. In both cases numbers use the default
     * locale's number format, so 1234.5 becomes "1,234.5" in an English locale.
     */
    public static String getCellText(boolean isTable, Object table, int row, int col) {
        if (isTable) {
            Object val = getValue(((TableModel) table).getValueAt(row, col));
            String msg = val.toString();
            if (val instanceof Date)
                msg = PlatformUtils.getDateTimeFormat(Locale.getDefault()).format((Date) val);
            if (val instanceof Number)
                msg = DecimalFormat.getNumberInstance().format((Number) val);

            return msg;
        } else {
            Object val = getValue(((List) ((List) table).get(row)).get(col));
            String msg = val.toString();
            if (val instanceof Date)
                msg = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM).format((Date) val);
            if (val instanceof Number)
                msg = DecimalFormat.getNumberInstance().format((Number) val);

            return msg;
        }
    }

    public static int getRowCountOf(boolean isTable, Object table) {
        if (isTable)
            return ((TableModel) table).getRowCount();
        else
            return ((List) table).size();
    }

    /**
     * Unwraps FormattedValue4 and replaces null with "(null)", so callers can call toString or getClass
     * on the result.
     */
    public static Object getValue(Object value) {
        if (value instanceof FormattedValue4) {
            value = ((FormattedValue4) value).getValue();
        }
        if (value == null) {
            value = "(null)";
        }

        return value;
    }

    /**
     * Returns null for a null map. Otherwise it returns a blank entry followed by each key as
     * text, in the map's order; for example, {B=0, A=1} gives ["", "B", "A"].
     */
    public static List<String> toKeyStringList(Map key) {
        List list = null;
        if (key != null) {
            list = new Vector();
            list.add("");
            for (Object keyValue : key.keySet()) {
                list.add(getValue(keyValue).toString());
            }
        }
        return list;
    }

    /**
     * Every element of colValues must be a SizedColumnDef. A leading blank, when requested, shifts
     * each name's position up by one.
     */
    public static List<String> getColumnNamesWithBlank(List<SizedColumnDef> colValues, boolean useBlank) {
        List columns = new Vector();
        if (useBlank)
            columns.add("");
        for (SizedColumnDef colValue : colValues) {
            columns.add(colValue.columnName);
        }
        return columns;
    }

    public static List<String> getColumnNamesWithBlankFirst(TableModel dataTable, boolean useBlank) {
        List list = new Vector();
        if (useBlank)
            list.add("");
        for (int i = 0; i < dataTable.getColumnCount(); i++) {
            list.add(dataTable.getColumnName(i));
        }
        return list;
    }

    /**
     * A null table gives an empty list.
     */
    public static List<String> listColumnNames(TableModel table) {
        List columnNames = new ArrayList();
        if (table != null) {
            int colCount = table.getColumnCount();
            for (int i = 0; i < colCount; i++) {
                String colName = table.getColumnName(i);
                columnNames.add(colName);
            }
        }
        return columnNames;
    }

    /**
     * The match is case-insensitive and the first match wins. The result is -1 when no name
     * matches, which includes a null name.
     */
    public static int indexOfColumn(TableModel table, String name) {
        int colCount = table.getColumnCount();
        for (int i = 0; i < colCount; i++) {
            if (table.getColumnName(i).equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }

    /**
     * Accepts entries that are SizedColumnDef or String; entries of any other type never match.
     */
    public static int indexOfColumnName(List columns, String name) {
        int colCount = columns.size();
        for (int i = 0; i < colCount; i++) {
            Object col = columns.get(i);
            if (col instanceof SizedColumnDef && ((SizedColumnDef) col).columnName.equalsIgnoreCase(name))
                return i;
            if (col instanceof String && ((String) col).equalsIgnoreCase(name))
                return i;
        }
        return -1;
    }

    /**
     * Keeps -1 entries in place, so each position still matches the definition at the same place
     * in the collection.
     */
    public static List<Integer> indexesOfColumns(TableModel table, Collection<ColumnDefinition> cols) {
        List valueIndexes = new ArrayList();
        for (ColumnDefinition col : cols) {
            valueIndexes.add(indexOfColumn(table, col.getName()));
        }
        return valueIndexes;
    }

    public static List<Integer> indexesOfNames(List columnNames, Collection<ColumnDefinition> cols) {
        List valueIndexes = new ArrayList();
        for (ColumnDefinition col : cols) {
            valueIndexes.add(indexOfColumnName(columnNames, col.getName()));
        }
        return valueIndexes;
    }

    /**
     * Builds the primary columns joined with " - ", then the series column, then each category
     * column. Indexes beyond the end of columnNames are skipped for the series and category
     * columns.
     */
    public static List<String> selectLabels(List<String> columnNames, List<Integer> primaryColumns, Integer seriesColumn, List<Integer> categoryColumns) {
        List finalLabels = new ArrayList();
        if (hasValidFirstIndex(primaryColumns)) {
            StringBuilder buf = new StringBuilder();
            for (int categoryColumn : primaryColumns) {
                if (buf.length() > 0)
                    buf.append(" - ");
                buf.append(columnNames.get(categoryColumn));
            }
            finalLabels.add(buf.toString());
        }
        if (isValidIndex(seriesColumn) && seriesColumn < columnNames.size()) {
            finalLabels.add(columnNames.get(seriesColumn));
        }
        if (hasValidFirstIndex(categoryColumns)) {
            for (int column : categoryColumns) {
                if (column < columnNames.size())
                    finalLabels.add(columnNames.get(column));
            }
        }
        return finalLabels;
    }

    public static boolean isValidIndex(Integer col) {
        return (col != null) && (col > -1);
    }

    /**
     * Only the first entry is checked, so later entries may still be -1. Null and empty lists
     * count as invalid.
     */
    public static boolean hasValidFirstIndex(List<Integer> cols) {
        boolean val = false;
        if (cols != null && cols.size() > 0)
            val = cols.get(0) > -1;
        return val;
    }

    /**
     * Mutates the given list in place, and does nothing when the table has no rows.
     */
    public static void removeNonNumericColumns(TableModel table, List<Integer> categoryColumns) {
        // remove non-numeric columns
        if (table.getRowCount() > 0) {
            if (categoryColumns != null) {
                int catCount = categoryColumns.size();
                if (catCount > 0) {
                    for (int i = 0; i < catCount; i++) {
                        Class colClass = table.getColumnClass(categoryColumns.get(i));
                        if (!(Number.class.isAssignableFrom(colClass))) {
                            // remove(int) removes by position. Together with i-- and the reduced
                            // count, this makes the next pass check the entry that moved into slot
                            // i; for example, [2, 3, 4] where column 3 has String class becomes
                            // [2, 4].
                            categoryColumns.remove(i);
                            catCount -= 1;
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the series column is valid and at least one of the value and category columns is
     * valid. For example, (-1, 3, 5) passes and (-1, -1, 5) does not.
     */
    public static boolean hasRequiredColumns(int valueColumn, int categoryColumn, int seriesColumn) {
        boolean hasBoth = false;
        boolean hasValueColumn = isValidIndex(valueColumn) || isValidIndex(categoryColumn);
        boolean hasCategoryColumn = isValidIndex(seriesColumn);

        if (hasValueColumn && hasCategoryColumn)
            hasBoth = true;
        return hasBoth;
    }

    /**
     * Replaces every "AM" with "AM/PM", or, when there is none, every lowercase a. For example,
     * "h:mm a" becomes "h:mm AM/PM". A null pattern is returned unchanged.
     */
    public static String replaceAmPm(String timeFormat) {
        String patt = timeFormat;
        if (patt != null) {
            if (patt.indexOf("AM") > -1) {
                patt = patt.replace("AM", "AM/PM");
            } else if (patt.indexOf("a") > -1) {
                patt = patt.replace("a", "AM/PM");
            }
        }
        return patt;
    }

    /**
     * Each row is a label cell followed by one cell per entry of categoryColumns. With several
     * label columns the label is their values joined with " - " as text, such as "East - 2020";
     * otherwise it is the single cell's own object.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List buildRowsForColumns(Object dataTable, List<Integer> primaryCategoryColumns, List<Integer> categoryColumns) {
        List finalData;
        boolean b4Table = isTableModel(dataTable);
        finalData = new Vector();
        int lim = getRowCountOf(b4Table, dataTable);
        boolean useGrouping = primaryCategoryColumns.size() > 1;
        for (int i = 0; i < lim; i++) {
            Vector row = new Vector();
            if (useGrouping) {
                StringBuilder buf = new StringBuilder();
                for (int categoryColumn : primaryCategoryColumns) {
                    if (buf.length() > 0)
                        buf.append(" - ");
                    buf.append(getCellValue(b4Table, dataTable, i, categoryColumn));
                }
                row.add(buf.toString());
            } else {
                row.add(getCellValue(b4Table, dataTable, i, primaryCategoryColumns.get(0)));
            }
            for (Integer column : categoryColumns) {
                row.add(getCellValue(b4Table, dataTable, i, column));
            }
            finalData.add(row);
        }
        return finalData;
    }

    /**
     * Each output row is the header entry followed by that row's values, read to the width of the
     * first row.
     */
    private static List buildVectorRows(Object[] dataRowHeader, Object[][] dataVals) {
        List finalData = new Vector();
        for (int i = 0; i < dataVals.length; i++) {
            Vector row = new Vector();
            row.add(dataRowHeader[i]);
            for (int j = 0; j < dataVals[0].length; j++) {
                row.add(dataVals[i][j]);
            }
            finalData.add(row);
        }
        return finalData;
    }

    /**
     * When the flag is set and lim is positive, copies the first lim rows into a new list, capped
     * at the list size; for example, lim 5 on 3 rows keeps 3. Otherwise it returns the same list
     * instance.
     */
    public static List limitRows(List fullList, boolean isLimitSet, Integer lim) {
        List limitedData = fullList;
        if (isLimitSet && (lim != null && lim > 0)) {
            limitedData = new ArrayList();
            int maxRows = lim > fullList.size() ? fullList.size() : lim;
            for (int i = 0; i < maxRows; i++) {
                limitedData.add(fullList.get(i));
            }
        }
        return limitedData;
    }

    private static boolean isTableModel(Object dataTable) {
        return dataTable instanceof TableModel;
    }

    private static boolean isList(Object dataTable) {
        return dataTable instanceof List;
    }

    /**
     * Returns the position of valueColumn among primary and secondary: 0 or 1, or -1 when it
     * matches neither or is null. The comparison uses Integer equality.
     */
    private static int indexOfValue(Integer valueColumn, Integer primaryIndex, Integer secondaryIndex) {
        int index = -1;
        if (valueColumn != null) {
            List valueColumns = new ArrayList();
            valueColumns.add(primaryIndex);
            valueColumns.add(secondaryIndex);
            index = valueColumns.indexOf(valueColumn);
        }
        return index;
    }

    /**
     * Returns the position of column in a list made of mainColumn, when valid, followed by
     * seriesColumns. When mainColumn is skipped, every series position shifts down by one.
     */
    private static int indexOfInList(Integer column, Integer mainColumn, List<Integer> seriesColumns) {
        int index = -1;
        if (column != null) {
            List valueColumns = new ArrayList();
            if ((mainColumn != null) && mainColumn > -1)
                valueColumns.add(mainColumn);
            if (seriesColumns != null)
                valueColumns.addAll(seriesColumns);
            index = valueColumns.indexOf(column);
        }
        return index;
    }
}
