/*
 * Streams records from a spreadsheet file through fetchData, one row per call, until it returns
 * null. setFile and setHasHeader must be called before the first fetchData, which opens the
 * workbook and fixes the columns; later changes do not affect an open reader. fetchInfo wraps the
 * reader in a ResultSetBuffer, and close releases the workbook.
 */
package app.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads the rows of a spreadsheet's first sheet as records, the counterpart of ResultSetExporter.
 * With a header the first row names the columns; without one they are COLUMN_1 to COLUMN_n, as
 * for the text readers. The column count is fixed by the first row read.
 */
public class ExcelRecordReader implements ResultProvider {
    private File file;
    private boolean hasHeader;
    private Workbook workbook;
    private Iterator<Row> rows;
    private ColumnStructure columns;

    public void setFile(String s) {
        setFile(new File(s));
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHasHeader(boolean value) {
        this.hasHeader = value;
    }

    @Override
    public DataRow fetchData() throws Exception {
        // The workbook is opened read-only on the first read.
        if (rows == null) {
            workbook = WorkbookFactory.create(file, null, true);
            rows = workbook.getSheetAt(0).iterator();
        }
        if (!rows.hasNext()) {
            return null;
        }
        Row row = rows.next();
        // getLastCellNum is one past the last cell index and -1 for a row with no cells, so such a
        // row gives 0; a row with cells at A and C gives 3.
        int len = Math.max(row.getLastCellNum(), 0);
        if (columns == null) {
            DatabaseEntry ces[] = new DatabaseEntry[len];
            for (int i = 0; i < len; i++) {
                Object name = hasHeader ? valueOf(row.getCell(i)) : null;
                // A missing, blank or error header cell yields null and gets the COLUMN_n default;
                // header cells "id", blank, "name" give columns id, COLUMN_2, name.
                ces[i] = new DatabaseEntry(hasHeader && name != null ? name.toString() : "COLUMN_" + (i + 1), ColumnType.TEXT);
            }
            columns = new ColumnStructure(ces, false);
            if (hasHeader) {
                // The header row is consumed and the next row is returned as the first record; a
                // sheet holding only the header returns null here.
                return fetchData();
            }
        }
        int numCols = columns.getColumnCount();
        HashMap<String, Object> record = new HashMap<String, Object>(numCols);
        // Cells past the column count are dropped, and a shorter row leaves the missing columns
        // out of the map rather than mapping them to null.
        for (int i = 0; i < numCols && i < len; i++) {
            record.put(columns.getColumnName(i), valueOf(row.getCell(i)));
        }
        return new DataRow(columns, record);
    }

    /** A date cell gives a Date, a number a Double, a formula its cached value; a blank is null. */
    private static Object valueOf(Cell cell) {
        if (cell == null) {
            return null;
        }
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC:
                return DateUtil.isCellDateFormatted(cell) ? (Object) cell.getDateCellValue() : Double.valueOf(cell.getNumericCellValue());
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return Boolean.valueOf(cell.getBooleanCellValue());
            default:
                return null;
        }
    }

    @Override
    public ResultSetBuffer fetchInfo() throws Exception {
        return new ResultSetBuffer(this);
    }

    @Override
    public void close() {
        GuiUtils.closeQuietly(workbook);
    }
}
