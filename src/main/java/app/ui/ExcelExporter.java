/*
 * Writes query results to Excel workbooks in two separate ways. The first path (exportGrid,
 * exportAllGrids, exportPivotCharts) hands cell writing to WorkbookWriter2 and its sheet writers
 * through writeRowBlocks and writeRows, and can add chart and pivot sheets that refer back to the
 * first grid block written. The second path (writeWorkbook, then writeSheet, then
 * createSheetLayout) builds an Apache POI HSSF workbook directly, creating its own cells, styles
 * and palette colors. Both paths walk a list of ExecutionResult3 and handle only the
 * ExecutionResult2 entries found in each one's resultRows. The column-letter helpers at the end
 * convert between zero-based column indexes and A1-style references.
 */
package app.ui;

import java.awt.Color;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

/**
 * Holds only static methods and constants. The writer-object path and the direct HSSF path share
 * no state; the only things common to both are the constants.
 */
public class ExcelExporter {

    /**
     * Minimum column width that writeRows gives each header column. A wider label widens its
     * column to the label's length.
     */
    public static final int DEFAULT_COLUMN_WIDTH = 24;
    /**
     * Column limit used by checkColumnCount, checkGridColumnCount and checkPivotColumns. It
     * matches the 256-column limit of the binary .xls format.
     */
    public static final int MAX_EXCEL_COLUMNS = 256;
    /**
     * Row limit per worksheet in writeSheet. When data rows plus header rows reach this count, the
     * rows continue on a new sub-sheet.
     */
    public static final int MAX_SHEET_ROWS = 65536;
    public static final int MAX_PIXEL_WIDTH = 784;

    public static final int MAX_EXCEL_ROWS = 1048576;
    /**
     * Dates earlier than 1 January 1900 are written as text in writeRows, because Excel date
     * serials cannot represent them.
     */
    public static final Date EXCEL_EPOCH = new GregorianCalendar(1900, 0, 1).getTime();

    /**
     * Writes one grid with an empty status text and then saves. Unlike the other export methods,
     * it checks no column count first.
     */
    public static void exportGrid(ExportSettings exportSettings, ChartModel chart,
                                  List<String> columnNames, List rowData) {
        WorkbookWriter2 exporter = new WorkbookWriter2(exportSettings.getFileName());
        writeRowBlocks(exporter, "", columnNames, rowData, exportSettings, chart);
        exporter.save();
    }

    /**
     * Writes one grid sheet set per query result, in order, then saves the file once. Any
     * exception thrown by a column check or a chart step stops the loop, and save() is not
     * reached.
     */
    public static void exportAllGrids(ExportSettings exportSettings, List<ChartModel> chartSettings,
                                      List etlResults) throws Exception {
        WorkbookWriter2 exporter = new WorkbookWriter2(exportSettings.getFileName());

        ExecutionResult2 queryResult;
        ChartModel chart;
        int metaIndex = 0;
        // metaIndex runs across every ExecutionResult3, so a non-null chartSettings must hold one
        // ChartModel per ExecutionResult2 in the order they appear.
        for (ExecutionResult3 executionResult : (List<ExecutionResult3>) etlResults) {
            for (Object resultObj : executionResult.resultRows) {
                if (resultObj instanceof ExecutionResult2) {
                    queryResult = (ExecutionResult2)resultObj;
                    // With no chart settings, each result gets a fresh default ChartModel, so
                    // later settings such as auto-scale take that model's defaults.
                    if (chartSettings == null) {
                        chart = new ChartModel();
                    } else {
                        chart = chartSettings.get(metaIndex++);
                    }
                    // The check comes before writeTableSheet, so a result with more than 256
                    // columns throws before any of its sheets are added.
                    checkColumnCount(queryResult.resultColumns);
                    writeTableSheet(exporter, exportSettings, executionResult, queryResult, chart);
                }
            }
        }

        exporter.save();
    }

    /**
     * Writes the raw rows as grid sheets. When export-then-open is set and the chart has a value
     * series plus a category series, it also writes the chart's derived data as more grid sheets
     * and adds a chart sheet built on the first of those blocks.
     */
    private static void writeTableSheet(WorkbookWriter2 exporter, ExportSettings exportSettings,
                                        ExecutionResult3 executionResult, ExecutionResult2 queryResult,
                                        ChartModel chart) throws Exception {

        List<String> columnLabels = TableModelHelper.getColumnNamesWithBlank(queryResult.resultColumns, false);
        writeRowBlocks(exporter, executionResult.statusText,
                columnLabels, queryResult.resultRows, exportSettings, chart);

        if (exportSettings.isOpenAfterExport()) {
            Collection primaryColumns = chart.getPrimarySeriesCollection();
            Collection secondaryColumns = chart.getSecondarySeriesCollection();
            Collection categoryColumns = chart.getCategorySeriesCollection();
            // A chart needs at least one primary or secondary series and at least one category.
            // Without both, only the plain grid is written.
            if ((primaryColumns.size() > 0 || secondaryColumns.size() > 0) && categoryColumns.size() > 0) {
                TableData chartData = TableModelHelper.buildResultFromConfig(queryResult.resultRows,
                        queryResult.resultColumns, chart);
                // The derived table may have a different number of columns than the raw result, so
                // it is checked again.
                checkColumnCount(chartData.getColumns());
                List<ExcelSheetWriter> blocks = writeRowBlocks(exporter, executionResult.statusText,
                        chartData.getColumns(), chartData.getRows(), exportSettings, chart);
                ExcelChartBuilder chartBuilder = exporter.addChartSheet();
                // blocks always has at least one entry, because writeRowBlocks adds a sheet in
                // both of its branches, so get(0) is the first grid block of the chart data.
                chartBuilder.addChart(blocks.get(0), chart, chartData);
            }
        }
    }

    /**
     * For each query result, this writes the grid, adds a pivot sheet that reads from the first
     * grid block and, when export-then-open is set, adds a pivot chart whose series counts are
     * worked out from the distinct values in the series columns.
     */
    public static void exportPivotCharts(ExportSettings exportSettings,
                                         List<ObjectFilterState> chartSettings, ArrayList etlResults) throws Exception {

        WorkbookWriter2 exporter = new WorkbookWriter2(exportSettings.getFileName());

        ExecutionResult2 queryResult;
        ObjectFilterState chart;
        List<String> columnLabels;
        int metaIndex = 0;
        for (ExecutionResult3 executionResult : (ArrayList<ExecutionResult3>)etlResults) {
            for (Object resultObj : executionResult.resultRows) {

                if (resultObj instanceof ExecutionResult2) {
                    queryResult = (ExecutionResult2) resultObj;
                    // chartSettings is not checked for null here. It must hold one ObjectFilterState
                    // per query result, in order.
                    chart = chartSettings.get(metaIndex);
                    metaIndex++;

                    checkColumnCount(queryResult.resultColumns);
                    columnLabels = TableModelHelper.getColumnNamesWithBlank(queryResult.resultColumns, false);

                    // Throws before any sheet for this result is written if the secondary series
                    // columns would spread into more than 256 pivot columns.
                    checkPivotColumns(chart, queryResult.resultRows, columnLabels);

                    List<ExcelSheetWriter> blocks = writeRowBlocks(exporter, executionResult.statusText,
                            columnLabels, queryResult.resultRows, exportSettings, chart);

                    // The pivot table reads from blocks.get(0), which is the first grid block
                    // only.
                    PivotTableBuilder dataSheet = exporter.addPivotSheet();
                    dataSheet.createPivotTable(blocks.get(0), chart, columnLabels);

                    if (exportSettings.isOpenAfterExport()) {

                        // Only the chart type of the first series is checked. The throw comes
                        // after the grid and pivot sheets are added but before the chart sheet,
                        // and it ends the whole export before save().
                        int chartType = chart.getChartSettings().getChartType2(0);
                        if (chartType == ChartRenderer.BUBBLE || chartType == ChartRenderer.SCATTER
                                || chartType == ChartRenderer.CANDLESTICK
                                || chartType == ChartRenderer.HIGH_LOW_CLOSE) {
                            throw new Exception(Messages.get("ExcelExport.Pivot.ChartNotSupported",
                                    "Pivot table export not supported for High-Low-Close, Candlestick, Bubble and Scatter Plot charts."));
                        }

                        ExcelChartBuilder chartBuilder = exporter.addChartSheet();

                        // primarySeriesCount is the number of distinct keys when rows are grouped
                        // by all primary columns together, plus the number of distinct values of
                        // each primary column except the last. Example: two primary columns with 6
                        // combined keys and 2 values in the first column give 8, or 9 when hidden
                        // rows are shown.
                        int primarySeriesCount = 0;
                        List primaryCols = TableModelHelper.indexesOfNames(columnLabels, chart.getPrimarySeriesCollection());
                        Map primaryMap = TableModelHelper.groupRowsByKey(queryResult.resultRows, primaryCols);
                        primarySeriesCount += primaryMap.keySet().size();
                        if (primaryCols.size() > 1) {
                            for (int pIdx = 0; pIdx < primaryCols.size() - 1; pIdx++) {
                                Integer primaryIndex = (Integer) primaryCols.get(pIdx);
                                primaryMap = TableModelHelper.getValueIndex(queryResult.resultRows, primaryIndex);
                                primarySeriesCount += primaryMap.keySet().size();
                            }
                        }
                        // Showing hidden rows adds exactly one more primary series.
                        if (chart.isShowHidden()) {
                            primarySeriesCount += 1;
                        }

                        // Secondary series are counted the same way, but each count is multiplied
                        // by the number of category columns. Example: one secondary column with 3
                        // values and 2 categories gives 6, and showing hidden rows adds 2 more.
                        int secondarySeriesCount = 0;
                        int categoryCount = chart.getCategorySeriesCollection().size();
                        List secondaryCols = TableModelHelper.indexesOfNames(columnLabels, chart.getSecondarySeriesCollection());
                        Map secondaryMap = TableModelHelper.groupRowsByKey(queryResult.resultRows, secondaryCols);
                        secondarySeriesCount += secondaryMap.keySet().size() * categoryCount;
                        if (secondaryCols.size() > 1) {
                            for (int pIdx = 0; pIdx < secondaryCols.size() - 1; pIdx++) {
                                Integer secondaryIndex = (Integer) secondaryCols.get(pIdx);
                                secondaryMap = TableModelHelper.getValueIndex(queryResult.resultRows, secondaryIndex);
                                secondarySeriesCount += secondaryMap.keySet().size() * categoryCount;
                            }
                        }
                        if (chart.isShowHidden()) {
                            secondarySeriesCount += 1 * categoryCount;
                        }

                        chartBuilder.addPivotChart(dataSheet, chart, primarySeriesCount, secondarySeriesCount);
                    }
                }
            }
        }

        exporter.save();
    }

    /**
     * Returns the grid sheets written, in order. With auto-scale on and at least one row, it keeps
     * adding sheets, and each writeRows call returns the index of the next row to write, until all
     * rows are placed. Otherwise a single sheet gets every row, and an empty row list still yields
     * one sheet.
     */
    private static List<ExcelSheetWriter> writeRowBlocks(WorkbookWriter2 exporter, String statusText,
                                                    List<String> columnNames, List rowData, ExportSettings exportSettings,
                                                    ChartModel chart) {
        List<ExcelSheetWriter> sheetList = new ArrayList<>();
        int totalRowCount = rowData.size();
        // Example: 2500 rows and a per-sheet room of 995 data rows give three sheets, holding rows
        // 0–994, 995–1989 and 1990–2499.
        if (chart.isAutoScale() && totalRowCount > 0) {
            int rowNum = 0;
            while (rowNum < totalRowCount) {
                ExcelSheetWriter sheet = exporter.addGridSheet();
                rowNum = writeRows(sheet, statusText, columnNames, rowData, rowNum, exportSettings, chart);
                sheetList.add(sheet);
            }
        } else {
            ExcelSheetWriter sheet = exporter.addGridSheet();
            writeRows(sheet, statusText, columnNames, rowData, 0, exportSettings, chart);
            sheetList.add(sheet);
        }
        return sheetList;
    }

    /**
     * Writes optional info rows, an optional row-number column, the header row and then the data
     * rows from startRow. It returns the index one past the last row consumed, which
     * writeRowBlocks uses as the next start.
     */
    private static int writeRows(ExcelSheetWriter sheet, String statusText,
                                 List<String> columnNames, List rowData, int startRow,
                                 ExportSettings exportSettings,
                                 ChartModel chart) {

        // Bands are made again on every call. The alternate band takes its colors from the export
        // settings, the main band has no fill and black text, and header cells use a fixed light
        // fill.
        ColumnFormat altBand = new ColumnFormat(exportSettings.getAlternateRowColorRgb(),
                exportSettings.getDefaultRowColorRgb());
        ColumnFormat mainBand = new ColumnFormat(null, Color.black);
        ColumnFormat headerBand = new ColumnFormat(new Color(232, 228, 220), Color.black);

        CellPosition layout = sheet.getStyles();

        // The info block takes three rows: the SQL label, the status text, and one blank row that
        // advanceRow(2) skips over.
        if (exportSettings.isIncludeHeader()) {
            String sqlRef = layout.currentRef();
            sheet.setText2(sqlRef, ResourceStrings.saveResultsSqlStatement);
            sheet.applyStyle(sqlRef, headerBand);
            layout.advanceRow(1);
            sheet.setText2(layout.currentRef(), statusText);
            layout.advanceRow(2);
        }

        // When isTrimValues is set, the first column becomes a row-number column: a fixed label of
        // width 24, after which the layout moves one column right so the data columns follow it.
        if (exportSettings.isTrimValues()) {
            String countRef = layout.currentRef();
            sheet.setText2(countRef, ResourceStrings.saveResultsRowCount);
            sheet.applyStyle(countRef, headerBand);
            sheet.setColumnWidth(layout.getCurCol(), 24.0F);
            layout.advanceCol(1);
        }

        // Header block for column names
        for(int c = 0; c < columnNames.size(); c++) {
            String columnLabel = columnNames.get(c);
            String headerRef = layout.refAt(0, c);
            sheet.setText2(headerRef, columnLabel);
            // The width is the larger of DEFAULT_COLUMN_WIDTH and the label length. Example: a
            // 30-character label gives width 30, and a null label keeps width 24.
            int targetColumn = DEFAULT_COLUMN_WIDTH;
            if (columnLabel != null && columnLabel.length() > targetColumn)
                targetColumn = columnLabel.length();
            sheet.setColumnWidth(layout.getCurCol()+c, targetColumn);
            sheet.applyStyle(headerRef, headerBand);
        }
        layout.advanceRow(1);

        // Without auto-scale, every row from startRow on is written. Auto-scale limits a sheet to
        // the chart's cell limit minus the rows the layout has already used for headers.
        int consumedRows = rowData.size();
        int rowCount = rowData.size();
        List rowContent;
        Object cellValue;
        if (chart.isAutoScale()) {
            int refreshNum = chart.getCellLimit().intValue();
            int sheetRefresh = refreshNum - layout.getCurRow();
            if ((rowData.size()) > sheetRefresh) {
                // The end is capped at the row total. Example: limit 1000, header ending at row 5
                // and startRow 1990 of 2500 give room for 995 rows, so consumedRows is min(2985,
                // 2500) = 2500 and rowCount is 510.
                consumedRows = Math.min(startRow + sheetRefresh, rowData.size());
                rowCount = consumedRows - startRow;
            }
        }

        // grid data rows starting at zero offset from layout startRef
        for (int i = 0; i < rowCount; i++) {
            rowContent = (List)rowData.get(startRow + i);

            ColumnFormat rowBand = mainBand;
            // i restarts at 0 on each sheet, so banding starts afresh on every sheet, and the
            // alternate band falls on odd rows.
            if (exportSettings.isAlternateRowColor() && i % 2 != 0) {
                rowBand = altBand;
            }

            if (exportSettings.isTrimValues()) {
                String countRef = layout.startRefAt(layout.getCurRow()+i, 0); // first column
                // The number is taken from startRow, so numbering continues across sheets. In the
                // example above, the second sheet starts at 996.
                int rowCount2 = startRow + i + 1;
                sheet.setNumber(countRef, rowCount2);
                rowBand.applyValueFormat(rowCount2);
                sheet.applyStyle(countRef, rowBand);
            }
            for (int j = 0; j < rowContent.size(); j++) {
                String ref = layout.refAt(i, j);
                cellValue = rowContent.get(j);
                // Null cells and "(null)" text become empty unless exportAll is set. The cell's own
                // value, not its display wrapper, is written, so numbers and dates stay typed.
                if (!exportSettings.isExportAll() && TableModelHelper.getValue(cellValue).equals("(null)")) {
                    cellValue = "";
                }
                Object convertedValue = TableModelHelper.getValue(cellValue);
                // Dates before EXCEL_EPOCH are written as their toString text with the format
                // taken from an empty string. Later dates and all other values go through
                // setValue2 with the format taken from the value itself.
                if ((convertedValue instanceof Date || convertedValue instanceof Timestamp ||
                        convertedValue instanceof java.sql.Date)
                        && EXCEL_EPOCH.after((Date) convertedValue)) {
                    sheet.setText2(ref, convertedValue.toString());
                    rowBand.applyValueFormat(new String());
                } else {
                    sheet.setValue2(ref, convertedValue);
                    rowBand.applyValueFormat(TableModelHelper.getValue(cellValue));
                }
                sheet.applyStyle(ref, rowBand);
            }
        }
        // Marks the extent of the block from the data rows written and the header width. The chart
        // and pivot builders receive this block.
        layout.setEnd(rowCount, columnNames.size());
        return consumedRows;
    }

    /**
     * Reorders the index list to follow the series order of the chart's special series types
     */
    public static List<Integer> pivotColumnIndexes(ChartModel chart, List<Integer> indexCol) {
        // Reordering happens only when the chart settings report isFirstSeriesArea. Otherwise the
        // input list is returned as it is.
        List<Integer> newIdxCol;
        ChartOptions chartSettings = chart.getChartSettings();
        int categoryCount = chart.getCategorySeriesCollection().size();
        int [] tempColArray = new int[categoryCount];
        // Preconditions for the reorder: chartSettings.getSeries() and indexCol must each hold at
        // least categoryCount entries, since entry i of both is read for each category.
        boolean secondAxis = chartSettings != null && chartSettings.isFirstSeriesArea();
        if (!secondAxis) {
            newIdxCol = indexCol;
        } else {
            newIdxCol = new ArrayList<>();
            List columns = chartSettings.getSeries();
            ChartColumnSettings chartColumnSettings;
            int chartSeriesCount = columns.size();
            int typeMax = chartSeriesCount;
            int seriesIndex;
            // Each series places its column index into a slot. Plain series keep slot i, while
            // HIGH_LOW_CLOSE, CANDLESTICK and BUBBLE series map their series index to a fixed
            // slot. typeMax is the limit set by the last such series seen.
            for (int i = 0; i < categoryCount; i++) {
                chartColumnSettings = (ChartColumnSettings) columns.get(i);
                seriesIndex = i;
                if (!chartColumnSettings.isFunction()) {
                    int chartType = chartColumnSettings.getChartType();
                    if (chartType == ChartRenderer.HIGH_LOW_CLOSE) {
                        typeMax = 3;
                        if (chartColumnSettings.getSeriesIndex() == 1) {
                            seriesIndex = 0;
                        } else if (chartColumnSettings.getSeriesIndex() == 2) {
                            seriesIndex = 1;
                        } else if (chartColumnSettings.getSeriesIndex() == 3) {
                            seriesIndex = 2;
                        }
                    } else if (chartType == ChartRenderer.CANDLESTICK) {
                        // Example: candlestick series with indexes 4, 5, 6 and 7 at positions 0 to
                        // 3 and indexCol [a, b, c, d] fill the slots as [a, c, d, b], and typeMax
                        // 4 keeps all four.
                        typeMax = 4;
                        if (chartColumnSettings.getSeriesIndex() == 4) {
                            seriesIndex = 0;
                        } else if (chartColumnSettings.getSeriesIndex() == 6) {
                            seriesIndex = 1;
                        } else if (chartColumnSettings.getSeriesIndex() == 7) {
                            seriesIndex = 2;
                        } else if (chartColumnSettings.getSeriesIndex() == 5) {
                            seriesIndex = 3;
                        }
                    } else if (chartType == ChartRenderer.BUBBLE) {
                        typeMax = 2;
                        if (chartColumnSettings.getSeriesIndex() == 8) {
                            seriesIndex = 0;
                        } else if (chartColumnSettings.getSeriesIndex() == 9) {
                            seriesIndex = 1;
                        }
                    }
                }
                tempColArray[seriesIndex] = indexCol.get(i);
            }
            // Slots that no series writes keep the int default 0. Only the first typeMax slots are
            // copied out.
            for (int tempCol : tempColArray) {
                if (newIdxCol.size() < typeMax) {
                    newIdxCol.add(tempCol);
                }
            }
        }
        return newIdxCol;
    }

    /**
     * Throws a checked Exception when the column collection is larger than MAX_EXCEL_COLUMNS.
     * Exactly 256 columns passes.
     */
    public static void checkColumnCount(Collection columns) throws Exception {
        if (columns.size() > MAX_EXCEL_COLUMNS) {
            throw new Exception("Number of columns ["  + columns.size() + "] exceeds maximum allowed in Excel " +
                    "[Max=" + MAX_EXCEL_COLUMNS + "]");
        }
    }

    /**
     * Only the number of secondary series is compared with the limit. The grid's own columns are
     * not counted here.
     */
    public static void checkGridColumnCount(ChartModel chart) throws Exception {
        if (chart.getSecondarySeriesCollection().size() > MAX_EXCEL_COLUMNS) {
            throw new Exception("Grid contains too many columns to display in Excel [Max Columns = " + MAX_EXCEL_COLUMNS + "]");
        }
    }

    /**
     * check that value col has columns less than MAX_EXCEL_COLUMNS (256)
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void checkPivotColumns(ChartModel chart, List pivotRows, List<String> columnLabels) throws Exception {
        // Nothing is checked unless at least one secondary series name matches a column label.
        List indexCol = TableModelHelper.indexesOfNames(columnLabels, chart.getSecondarySeriesCollection());
        if (indexCol.size() > 0) {
            if (columnLabels.size() > MAX_EXCEL_COLUMNS) {
                throw new Exception("Pivot contains too many columns to display in Excel [Max Columns = " + MAX_EXCEL_COLUMNS + "]");
            }
            Integer idx;
            Map valueIndex;
            // Each secondary column is checked on its own. Any column with more than 256 distinct
            // values throws, and the message names that column. A column whose value index is null
            // is skipped.
            for (int i = 0; i < indexCol.size(); i++) {
                idx = (Integer) indexCol.get(i);
                valueIndex = TableModelHelper.getValueIndex(pivotRows, idx);
                if (valueIndex != null) {
                    if (valueIndex.keySet().size() > MAX_EXCEL_COLUMNS) {
                        throw new Exception("Pivot Grid column ["+columnLabels.get(idx) + "] contains too many unique values." +
                        "  Exceeds Excel limit of " + MAX_EXCEL_COLUMNS + "  columns.");
                    }
                }
            }
        }
    }


    /**
     * Builds an HSSF workbook in memory with one sheet set per ExecutionResult2 across all
     * results, then writes it to fileOut. This method does not close fileOut.
     */
    public static void writeWorkbook(ConnectionProfile conn, FileOutputStream fileOut, ArrayList etlResults, boolean includeInfo, boolean includeColumnIds, boolean includeRowCount, boolean showNulls, boolean asAlternate, String alternateColor, String defaultColor) {

        ExecutionResult2 itemResults = null;
        ExecutionResult3 executionResult = null;

        // Create a new workbook
        HSSFWorkbook xlsx = new HSSFWorkbook();

        // Sheet numbers start at 1 and keep counting across all ExecutionResult3 entries, so they
        // come out "Results 1", "Results 2" and so on, in the order the results are met.
        int sheetNo = 1;

        for (int i = 0; i < etlResults.size(); i++) {
            executionResult = (ExecutionResult3) etlResults.get(i);
            ArrayList e = executionResult.resultRows;
            for (int j = 0; j < e.size(); j++) {
                Object o = e.get(j);
                if (o instanceof ExecutionResult2) {
                    itemResults = (ExecutionResult2) o;
                    writeSheet(sheetNo++, xlsx, itemResults, executionResult, includeInfo, includeColumnIds, includeRowCount, showNulls, asAlternate, alternateColor, defaultColor);
                }
            }
        }

        // Write the workbook to the output stream
        try {
            // A failed write is wrapped unchecked, so callers see a RuntimeException rather than
            // an IOException.
            xlsx.write(fileOut);
        } catch (Exception e) {
            // a failed write is passed on to the caller
            throw new RuntimeException(e);
        }
    }


    /**
     * Writes every row of one result, starting a new sub-sheet whenever MAX_SHEET_ROWS would be
     * reached. Each cell is typed and formatted from its underlying Java value. The custom palette
     * colors are set last; the styles refer to them only by index, so setting them before the
     * workbook is written is enough.
     */
    public static void writeSheet(int sheetNo, HSSFWorkbook xlsx, ExecutionResult2 itemResults, ExecutionResult3 executionResult, boolean includeInfo, boolean includeColumnIds, boolean includeRowCount, boolean showNulls, boolean asAlternate, String alternateColor, String defaultColor) {

        // Set up fonts and cell styles
        ArrayList resultData = itemResults.resultRows;
        ArrayList columnData = itemResults.resultColumns;
        HSSFCell cell = null;
        int rowSheetOffset = 0;
        int tableOffset = 0;
        int subSheetNo = -1;

        // Style for alternate rows uses palette colors 0x31 (text) and 0x32 (fill)
        HSSFFont headerFont = xlsx.createFont();
        headerFont.setFontHeightInPoints((short) 10);
        headerFont.setColor((short) 0x31);
        headerFont.setFontName("Arial");
        HSSFCellStyle headerStyle = xlsx.createCellStyle();
        headerStyle.setFont(headerFont);
        headerStyle.setFillForegroundColor((short) 0x32);
        headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        // Font and style for regular data and information cells
        HSSFFont bodyFont = xlsx.createFont();
        bodyFont.setFontHeightInPoints((short) 10);
        bodyFont.setFontName("Arial");
        // This plain style is used for the status text and for the row-number cells of
        // non-alternate rows.
        HSSFCellStyle bodyStyle = xlsx.createCellStyle();
        bodyStyle.setFont(bodyFont);

        HSSFDataFormat format = xlsx.createDataFormat();

        // subSheetNo -1 means a single unsuffixed sheet. Above 65536 rows, numbering starts at 1
        // and the sheets are named with a suffix, for example "Results 2 -1-" and "Results 2 -2-".
        if (resultData.size() > MAX_SHEET_ROWS)
            subSheetNo = 1;

        // Create the first worksheet
        SheetCursor sheetCursor = createSheetLayout(sheetNo, xlsx, itemResults, executionResult,
                includeInfo, includeColumnIds, includeRowCount, bodyStyle, bodyFont, subSheetNo);

        // SheetCursor carries the first data row in startRow and the data column offset in endRow.
        // The offset is 1 when a row-number column is present.
        rowSheetOffset = sheetCursor.startRow;
        tableOffset = sheetCursor.endRow;
        HSSFSheet sheet = sheetCursor.sheet;

        // Parse all rows

        HSSFCell cell2 = null;

        // per-column styles for regular and alternate rows
        HSSFCellStyle[] fontStyle = new HSSFCellStyle[columnData.size()];
        // Two styles are made lazily per column index, one for normal rows and one for alternate
        // rows, and they are shared by every row and sub-sheet of this result. Each typed cell
        // sets the data format and alignment on its shared style, so the value type written last
        // in a column decides the format of the whole column.
        HSSFCellStyle[] altFontStyle = new HSSFCellStyle[columnData.size()];

        // row counts rows across all sub-sheets and is never reset, so the numbers in the
        // row-number column continue on each new sub-sheet.
        double row = 0;
        int subSheetRows = 0;

        for (int i = 0; i < resultData.size(); i++) {

            ArrayList r = (ArrayList) resultData.get(i);
            // r is the row

            // Alternate rows use the alternate style
            HSSFCellStyle colStyle = bodyStyle;
            // subSheetRows resets on each new sub-sheet, so banding restarts with a normal row at
            // the top of every sheet. colStyle is used only for the row-number cell.
            if (asAlternate && subSheetRows % 2 != 0)
                colStyle = headerStyle;

            // Create a new Row

            row++;
            // Data rows are placed below the info and header rows that createSheetLayout wrote on
            // the current sheet.
            HSSFRow headerRow = sheet.createRow(subSheetRows + rowSheetOffset);

            if (includeRowCount) {
                cell = headerRow.createCell((short) 0);
                cell.setCellStyle(colStyle);
                cell.setCellValue(row);
                // Column 0 gets the same fixed width used for the info and ROWCOUNT cells in
                // createSheetLayout.
                sheet.setColumnWidth((short) 0x0, (short) (50 * 80));
            }

            // For each column in the row
            short colId;
            for (short k = 0; k < columnData.size(); k++) {

                ColumnDescriptor2 column = (ColumnDescriptor2) columnData.get(k);
                String fullValue = null;
                boolean nullValue = false;
                Object data = r.get(k);
                Object originalValue = null;

                if (fontStyle[k] == null) {
                    fontStyle[k] = xlsx.createCellStyle();
                    fontStyle[k].setFont(bodyFont);
                    altFontStyle[k] = xlsx.createCellStyle();
                    altFontStyle[k].setFont(headerFont);
                    altFontStyle[k].setFillForegroundColor((short) 0x32);
                    altFontStyle[k].setFillPattern(FillPatternType.SOLID_FOREGROUND);
                }

                HSSFCellStyle columnFontStyle = null;
                if (asAlternate && subSheetRows % 2 != 0) {
                    columnFontStyle = altFontStyle[k];
                } else {
                    columnFontStyle = fontStyle[k];
                }

                // Create the column
                colId = (short) (k + tableOffset);

                cell2 = headerRow.createCell(colId);
                cell2.setCellStyle(columnFontStyle);

                // Formatted values provide both display text and raw value, and their null flag
                // keeps the text format off null cells. A plain Java null becomes the text
                // "(null)", so the check below can treat both kinds alike.
                if (data instanceof FormattedValue4) {
                    String strValue = ((FormattedValue4) data).getDisplayValue();
                    originalValue = ((FormattedValue4) data).getValue();
                    fullValue = strValue;
                    nullValue = ((FormattedValue4) data).isNull();
                } else {
                    if (data == null) {
                        data = "(null)";
                    }
                    fullValue = data.toString();
                    originalValue = data;
                }

                // When nulls are hidden, both the display text and the raw value become empty, so
                // the cell falls to the string branch and is written as an empty string.
                if (!showNulls && fullValue.equals("(null)")) {
                    fullValue = "";
                    originalValue = "";
                }

                // Numeric types become doubles. Decimal types use four decimal places ("0.0000"),
                // and integer types use "0". Long and BigInteger values beyond 2^53 lose precision
                // in the conversion to double.
                if (originalValue instanceof Double) {
                    Double d = (Double) originalValue;
                    cell2.setCellValue(d.doubleValue());
                    columnFontStyle.setDataFormat(format.getFormat("0.0000"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else if (originalValue instanceof java.math.BigDecimal) {
                    java.math.BigDecimal b = (java.math.BigDecimal) originalValue;
                    cell2.setCellValue(b.doubleValue());
                    columnFontStyle.setDataFormat(format.getFormat("0.0000"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else if (originalValue instanceof java.math.BigInteger) {
                    java.math.BigInteger b = (java.math.BigInteger) originalValue;
                    cell2.setCellValue(b.doubleValue());
                    columnFontStyle.setDataFormat(format.getFormat("0"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);

                } else if (originalValue instanceof Float) {
                    Float f = (Float) originalValue;
                    cell2.setCellValue((double) f.floatValue());
                    columnFontStyle.setDataFormat(format.getFormat("0.0000"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);

                } else if (originalValue instanceof Long) {
                    Long l = (Long) originalValue;
                    cell2.setCellValue((double)l.longValue());
                    columnFontStyle.setDataFormat(format.getFormat("0"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);

                } else if (originalValue instanceof Integer) {
                    cell2.setCellValue((double) ((Integer) originalValue).intValue());
                    columnFontStyle.setDataFormat(format.getFormat("0"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);

                } else if (originalValue instanceof Short) {
                    Short sh = (Short) originalValue;
                    cell2.setCellValue(sh.doubleValue());
                    columnFontStyle.setDataFormat(format.getFormat("0"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);

                } else if (originalValue instanceof Boolean) {
                    Boolean bo = (Boolean) originalValue;
                    cell2.setCellValue(bo.booleanValue());
                    columnFontStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
                } else if (originalValue instanceof java.sql.Timestamp) {
                    cell2.setCellValue((java.util.Date) originalValue);
                    columnFontStyle.setDataFormat(format.getFormat("mmm dd, yyyy HH:MM:SS AM/PM"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else if (originalValue instanceof java.sql.Date) {
                    cell2.setCellValue((java.util.Date) originalValue);
                    columnFontStyle.setDataFormat(format.getFormat("mmm dd, yyyy"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else if (originalValue instanceof java.sql.Time) {
                    cell2.setCellValue((java.util.Date) originalValue);
                    columnFontStyle.setDataFormat(format.getFormat("h:mm:ss AM/PM"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else if (originalValue instanceof java.util.Date) {
                    cell2.setCellValue((java.util.Date) originalValue);
                    columnFontStyle.setDataFormat(format.getFormat("mmm dd, yyyy"));
                    columnFontStyle.setAlignment(HorizontalAlignment.RIGHT);
                } else {
                    cell2.setCellValue(fullValue);
                    if (!nullValue)
                        columnFontStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
                }

                // Set column width
                int widthPx = (int) (column.displaySize * 20 / 0.05);

                // Width is displaySize × 400, capped at Short.MAX_VALUE. Example: a displaySize of
                // 10 gives 4000, and 100 gives 40000, which is capped to 32767.
                sheet.setColumnWidth((short)(k+tableOffset), (short) Math.min(widthPx, Short.MAX_VALUE));
            }

            subSheetRows++;

            // Example: with 4 header rows, the first sheet holds 65532 data rows, and then a new
            // sub-sheet with its own headers takes over.
            if (subSheetRows + rowSheetOffset >= MAX_SHEET_ROWS) {
                subSheetRows = 0;
                subSheetNo++;
                sheetCursor = createSheetLayout(sheetNo, xlsx, itemResults, executionResult,
                        includeInfo, includeColumnIds, includeRowCount, bodyStyle, bodyFont, subSheetNo);
                rowSheetOffset = sheetCursor.startRow;
                tableOffset = sheetCursor.endRow;
                sheet = sheetCursor.sheet;
            }
        }

        // add a blank row
        sheet.createRow(subSheetRows + rowSheetOffset);


        // set the custom palette colors used by the cell styles
        try {

            HSSFPalette colorPalette = xlsx.getCustomPalette();

            byte rc = (byte) (232);
            byte gc = (byte) (228);
            byte bc = (byte) (220);
            // Sets the palette entry that createSheetLayout uses for its header fill.
            colorPalette.setColorAtIndex((short) 0x1d, rc, gc, bc);

            Color bkColor = null;
            try {
                // Color.decode accepts forms such as "#RRGGBB" or "0xRRGGBB". A null or unparsable
                // alternate color falls back to white.
                bkColor = Color.decode(alternateColor);
            } catch (Exception ex) {
                bkColor = Color.WHITE;
            }
            rc = (byte) (bkColor.getRed());
            gc = (byte) (bkColor.getGreen());
            bc = (byte) (bkColor.getBlue());
            // The (byte) casts keep the bit pattern of each 0–255 channel, which is how the
            // palette takes its color bytes.
            colorPalette.setColorAtIndex((short) 0x32, rc, gc, bc);

            Color ltColor = null;
            try {
                // An unparsable default color falls back to black. This color goes to the palette
                // entry used for the alternate-row font.
                ltColor = Color.decode(defaultColor);
            } catch (Exception ex) {
                ltColor = Color.BLACK;
            }

            rc = (byte) (ltColor.getRed());
            gc = (byte) (ltColor.getGreen());
            bc = (byte) (ltColor.getBlue());

            colorPalette.setColorAtIndex((short) 0x31, rc, gc, bc);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (java.lang.Error ff) {
            ff.printStackTrace();
        }
    }

    /**
     * Creates and names one worksheet and writes the optional info block and the column-header
     * row. It returns where data rows and data columns begin, and writeSheet calls it again for
     * each sub-sheet.
     */
    private static SheetCursor createSheetLayout(int sheetNo, HSSFWorkbook xlsx, ExecutionResult2 itemResults,
                                                 ExecutionResult3 executionResult, boolean includeInfo,
                                                 boolean includeColumnIds, boolean includeRowCount,
                                                 HSSFCellStyle bodyStyle, HSSFFont bodyFont, int subSheetNo) {

        SheetCursor sheetCursor = new SheetCursor();

        ArrayList columnData = itemResults.resultColumns;
        HSSFSheet sheet = xlsx.createSheet();
        HSSFRow row;
        HSSFCell cell;

        HSSFCellStyle headerStyle = null;

        headerStyle = xlsx.createCellStyle();
        headerStyle.setFont(bodyFont);
        headerStyle.setFillForegroundColor((short) 0x1d);
        headerStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        String sheetName = Messages.get("ETLExcel.nameResults","Results");
        // The sheet just created is always the last one, so it is named by index
        // getNumberOfSheets() - 1.
        if (subSheetNo == -1)
            xlsx.setSheetName(xlsx.getNumberOfSheets() - 1, sheetName + " " + sheetNo);
        else
            xlsx.setSheetName(xlsx.getNumberOfSheets() - 1, sheetName + " " + sheetNo + " -" + subSheetNo + "-");

        int row1imdex = 0;
        int tableOffset = 0;

        // The info block takes rows 0 to 2: the SQL label, the status text and a blank row. With
        // headers on as well, data then starts at row 4.
        if (includeInfo) {
            // Write an information header in the new tab
            row = sheet.createRow(row1imdex);
            cell = row.createCell((short) 0x0);
            cell.setCellStyle(headerStyle);
            cell.setCellValue(ResourceStrings.saveResultsSqlStatement);
            sheet.setColumnWidth((short) 0x0, (short) (50 * 80));

            row1imdex++;
            row = sheet.createRow(row1imdex);
            cell = row.createCell((short) 0x0);
            cell.setCellStyle(bodyStyle);
            cell.setCellValue(executionResult.statusText);
            sheet.setColumnWidth((short) 0x0, (short) (50 * 80));

            row1imdex++;
            row = sheet.createRow(row1imdex);
            row1imdex++;
        }

        // Write the table headers
        if (includeColumnIds) {
            row = sheet.createRow(row1imdex);
            // The ROWCOUNT header takes column 0 and moves every column-name header one column
            // right, matching the row-number cells in writeSheet.
            if (includeRowCount) {
                cell = row.createCell((short) 0x0);
                cell.setCellStyle(headerStyle);
                cell.setCellValue("ROWCOUNT");
                sheet.setColumnWidth((short) 0x0, (short) (50 * 80));
                tableOffset++;
            }
            for (int k = 0; k < columnData.size(); k++) {
                ColumnDescriptor2 column = (ColumnDescriptor2) columnData.get(k);
                cell = row.createCell((short) (k + tableOffset));
                cell.setCellStyle(headerStyle);
                cell.setCellValue(column.columnName);
            }

            row1imdex++;
        } else {
            // Without a header row, the row-number column still shifts the data by one column, so
            // the data stays aligned with the row numbers.
            if (includeRowCount)
                tableOffset++;
        }

        sheetCursor.sheet = sheet;
        sheetCursor.startRow = row1imdex;
        sheetCursor.endRow = tableOffset;

        return sheetCursor;
    }

    /* Helper methods */

    /**
     * Turns a cell location into a string like C12
     */
    public static String toCellAddress(int rowNum, int columnNum) {
        // The row is zero-based and gains 1 for the A1 form. Example: row 11, column 2 gives
        // "C12".
        return indexToColumnLetter(columnNum) + Integer.toString(rowNum + 1);
    }

    /**
     * Turns a column letter into its zero-based numeric index
     */
    public static int columnLetterToIndex(String columnName) {
        // Reads the letters in base 26 with a = 1, case-insensitively, and then subtracts 1.
        // Example: "AB" gives 1×26 + 2 − 1 = 27.
        int rtnValue = 0;
        String s = columnName.toLowerCase();
        for (int i = 0; i < s.length(); i++) {
            rtnValue *= 26;
            rtnValue += s.charAt(i) - 'a' + 1;
        }
        rtnValue -= 1;
        return rtnValue;
    }

    /**
     * Turns a zero-based column index into its column letters
     */
    public static String indexToColumnLetter(int indexNum) {
        StringBuffer rtnValue = new StringBuffer();

        // Splits the index into a leading letter and a final letter. Example: 27 gives x1 = 1 and
        // x2 = 1, so "AB"; 25 gives "Z"; 701 gives "ZZ".
        int x1 = indexNum / 26;
        int x2 = indexNum - (x1 * 26);
        if (x1 > 0) {
            rtnValue.append((char) ((x1 - 1) + 'A'));
        }
        rtnValue.append((char) ((x2) + 'A'));

        return rtnValue.toString();
    }

}
