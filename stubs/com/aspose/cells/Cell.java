// Stand-in for Aspose Cells' Cell, written from this project's callers: it reads and writes one POI HSSF cell.
package com.aspose.cells;

import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.ss.usermodel.CellType;

public class Cell {
    private final Worksheet worksheet;
    private final HSSFCell cell;

    Cell(Worksheet worksheet, int row, int column) {
        this.worksheet = worksheet;
        HSSFRow r = worksheet.sheet.getRow(row);
        if (r == null)
            r = worksheet.sheet.createRow(row);
        HSSFCell c = r.getCell(column);
        this.cell = c == null ? r.createCell(column) : c;
    }

    public int getRow() { return cell.getRowIndex(); }
    public int getColumn() { return cell.getColumnIndex(); }

    /** A copy of the cell's style. */
    public Style getStyle() {
        Style style = worksheet.workbook.styleOf.get(cell);
        return style == null ? new Style() : (Style) style.clone();
    }

    public void setStyle(Style style) {
        worksheet.workbook.styleOf.put(cell, (Style) style.clone());
        cell.setCellStyle(worksheet.workbook.cellStyle(style));
    }

    /** Numbers and dates are stored as numbers, booleans as booleans, null as a blank, the rest as text. */
    public void setValue(Object value) {
        if (value == null)
            cell.setBlank();
        else if (value instanceof Number)
            cell.setCellValue(((Number) value).doubleValue());
        else if (value instanceof Date)
            cell.setCellValue((Date) value);
        else if (value instanceof Boolean)
            cell.setCellValue((Boolean) value);
        else
            cell.setCellValue(value.toString());
    }

    /** The cell's number, text or boolean; null for a blank cell. */
    public Object getValue() {
        return valueOf(cell);
    }

    static Object valueOf(HSSFCell cell) {
        if (cell == null)
            return null;
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC: return cell.getNumericCellValue();
            case STRING: return cell.getStringCellValue();
            case BOOLEAN: return cell.getBooleanCellValue();
            default: return null;
        }
    }

    /**
     * Ignores the cell's number format, unlike Aspose Cells, which formats numbers by it; here a
     * whole double such as 3.0 gives "3", and any other number gives its Double text.
     */
    public String getStringValue() {
        Object value = getValue();
        return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value)
                ? String.valueOf(((Double) value).longValue()) : value.toString();
    }
}
