package app.ui;

import java.awt.Color;
import java.io.File;
import java.io.Writer;
import java.text.NumberFormat;

/**
 * Writes rows into an Excel workbook, one cell per value, starting a new sheet when a sheet fills
 * up.
 */
public class ExcelSheetWriter2 implements ScriptWriter {
    private File file;
    private boolean append;
    private WorkbookWriter2 workbook;
    private ExcelSheetWriter sheet;
    private int currentRow;
    private int sheetCount;
    private ColumnFormat cellStyle = new ColumnFormat((Color)null, Color.black);

    /**
     * Creates the sheet writer
     * @param file The file to write to
     * @param append the append flag
     */
    public ExcelSheetWriter2(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    @Override
    public void open() {
        //create a new workbook
        workbook = new WorkbookWriter2(file.getAbsolutePath());
    }

    @Override
    public void close() {
        workbook.save();
    }

    @Override
    public Writer getWriter() {
        return null;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    /**
     * A sheet holds 65536 rows, 0..65535. The next row starts a new sheet named "1", "2", ... in
     * order.
     */
    private void ensureSheet() {
        //check if we need a new sheet due to row overflow
        if (currentRow >= 65536) {
            //create a new sheet when the current is full
            currentRow = 0;
            sheet = null;
        }
        
        //check if there is no current sheet
        if (sheet == null) {
            //create a new sheet
            final String sheetName = String.valueOf(++sheetCount);
            sheet = workbook.addSheet2(sheetName);
        }
    }

    @Override
    public void write(String text) {
        ensureSheet();
        
        writeCell(currentRow, 0, cellStyle, text);
        ++currentRow;
    }

    /**
     * The format is derived from the value before the style is attached to the cell.
     */
    private void writeCell(int row, int column, ColumnFormat style, Object value) {
        //get the cell reference
        String cellRef = ExcelExporter.toCellAddress(row, column);
        //write the value
        sheet.setValue2(cellRef, value);
        
        //apply formatting
        style.applyValueFormat(value);
        //set the style for the cell
        sheet.applyStyle(cellRef, style);
    }

    @Override
    public void writeItem(ObjectBuffer buf) {
        ensureSheet();
        
        //get the number of columns to write
        final int cnum = Math.min(buf.size(), 256);
        
        for (int c = 0; c < cnum; ++c) {
            Object value = buf.get(c);
            
            //check for null
            if (value != null) {
                //check the type for dates
                if (value instanceof java.util.Date) {
                    // Dates earlier than the Excel epoch are written as their toString text
                    // instead of a date.
                    if (ExcelExporter.EXCEL_EPOCH.after((java.util.Date) value)) {
                        //dates before the epoch are written as text
                        value = value.toString();
                    }
                }
                // Null values leave the cell empty, but the row still advances.
                if (value != null) {
                    writeCell(currentRow, c, cellStyle, value);
                }
            }
        }
        
        //next row
        ++currentRow;
    }

    /**
     * The table, date-time, date, time and number format arguments are ignored. The row is written
     * as in writeItem.
     */
    @Override
    public void writeItemFormatted(ObjectBuffer _buf,
                                   TableInfo2 _tableInfo,
                                   String _dateTimePattern,
                                   String _datePattern,
                                   String _timePattern,
                                   NumberFormat _numberFormat)
    {
        writeItem(_buf);
    }
}
