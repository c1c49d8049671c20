/*
 * Writes result rows into a spreadsheet file, one row per record, with an optional header row
 * taken from the first record's metadata. currentRow is a shared cursor advanced by skip, by write
 * and by each row written. The workbook is created lazily at the first cell, so setFile must come
 * before any writing, and close saves only when a cell was written.
 */
package app.ui;

import java.awt.Color;
import java.io.File;
import java.util.Date;

public class ResultSetExporter implements TextFileImporter {
    private File file;
    private boolean writeHeader;
    private String nullString;
    private ColumnStructure columns;
    private int currentRow;
    private ColumnFormat dataStyle = new ColumnFormat(null, Color.black);
    private ColumnFormat headerStyle = new ColumnFormat(new Color(232, 228, 220), Color.black);
    private WorkbookWriter2 document;
    private ExcelSheetWriter sheet;

    @Override
    public void setFile(String s) {
        setFile(new File(s));
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public void setHasHeader(boolean value) {
        this.writeHeader = value;
    }

    @Override
    public void setNullString(final String newValue) {
        this.nullString = newValue;
    }

    @Override
    public void skip() {
        skip(1);
    }

    @Override
    public void skip(int count) {
        // Zero or negative counts leave the cursor unchanged; skip(2) on a fresh exporter makes
        // the next row index 2.
        if(count > 0) {
            currentRow += count;
        }
    }

    @Override
    public void visit(ResultProvider row) throws Exception {
        DataRow dr;
        while((dr = row.fetchData()) != null) {
            visit(dr);
        }
    }

    @Override
    public void visit(ResultSetBuffer row) throws Exception {
        if(row != null) {
            visit(row.createReader());
        }
    }

    @Override
    public void write(Object cellData) {
        writeCell(currentRow, 0, dataStyle, cellData);
        ++currentRow;
    }

    @Override
    public void close() {
        if(document != null) {
            document.save();
        }
    }

    private ExcelSheetWriter openSheet() {
        if(sheet == null) {
            document = new WorkbookWriter2(getFile().getAbsolutePath());
            sheet = document.addGridSheet();
        }
        return sheet;
    }

    @Override
    public void visit(DataRow row) {
        // Metadata is captured once, so the header is written only before the first data row.
        if(this.columns == null) {
            this.columns = row.getMetadata();
            if(writeHeader) {
                writeCells(this.columns, this.headerStyle);
            }
        }
        writeCells(row, this.dataStyle);
    }

    private void writeCells(DataRow row, ColumnFormat style) {
        int n = row.getColumnCount();
        for(int i = 0; i < n; i++) {
            Object val = row.get(i);
            if(val == null) {
                // Null values take nullString; if that is also null the cell is left empty, though
                // the row still advances.
                val = this.nullString;
            }
            else if((val instanceof Date) && ExcelExporter.EXCEL_EPOCH.after((Date) val)) {
                val = val.toString();
            }
            if(val != null) {
                writeCell(this.currentRow, i, style, val);
            }
        }
        ++this.currentRow;
    }

    private void writeCell(int row, int col, ColumnFormat style, Object value) {
        ExcelSheetWriter writer = openSheet();
        String cellRef = ExcelExporter.toCellAddress(row, col);
        writer.setValue2(cellRef, value);
        // The shared style is adjusted for this value before it is applied to the cell.
        style.applyValueFormat(value);
        writer.applyStyle(cellRef, style);
    }
}
