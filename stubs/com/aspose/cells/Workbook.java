// Stand-in for Aspose Cells' Workbook, written from this project's callers: it hands the work on to Apache POI's HSSF and writes an .xls workbook.
package com.aspose.cells;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

public class Workbook {
    final HSSFWorkbook book = new HSSFWorkbook();
    private final Worksheets worksheets = new Worksheets(this);
    private final Palette palette = new Palette(this);
    private final Map<String, HSSFCellStyle> cellStyles = new HashMap<String, HSSFCellStyle>();
    /** The Style last set on each cell, since a POI cell style is not read back into one. */
    final Map<HSSFCell, Style> styleOf = new HashMap<HSSFCell, Style>();

    /** A new workbook holds one empty sheet. */
    public Workbook() {
        worksheets.addSheet();
    }

    /** POI writes the 1900 date system, the one these callers ask for. */
    public void setDate1904(boolean value) {
    }

    public Worksheets getWorksheets() { return worksheets; }
    public Palette getPalette() { return palette; }

    public Style createStyle() {
        return new Style();
    }

    /** One POI cell style for each distinct Style, since an .xls file holds at most 4000. */
    HSSFCellStyle cellStyle(Style style) {
        HSSFCellStyle cs = cellStyles.get(style.key());
        if (cs == null) {
            cs = book.createCellStyle();
            cs.setAlignment(style.hAlignment == 1 ? HorizontalAlignment.LEFT : style.hAlignment == 2 ? HorizontalAlignment.CENTER
                    : style.hAlignment == 3 ? HorizontalAlignment.RIGHT : HorizontalAlignment.GENERAL);
            if (style.custom != null && !style.custom.isEmpty())
                cs.setDataFormat(book.createDataFormat().getFormat(style.custom));
            if (style.color != null) {
                Color c = style.color;
                HSSFColor hc = book.getCustomPalette().findSimilarColor(c.getRed(), c.getGreen(), c.getBlue());
                cs.setFillForegroundColor(hc.getIndex());
                cs.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            }
            if (style.font.bold || style.font.italic || style.font.color != null) {
                HSSFFont font = book.createFont();
                font.setBold(style.font.bold);
                font.setItalic(style.font.italic);
                if (style.font.color != null)
                    font.setColor(book.getCustomPalette().findSimilarColor(style.font.color.getRed(), style.font.color.getGreen(), style.font.color.getBlue()).getIndex());
                cs.setFont(font);
            }
            cellStyles.put(style.key(), cs);
        }
        return cs;
    }

    public void save(OutputStream out) {
        try {
            for (Worksheet sheet : worksheets.sheets)
                for (PivotTable pivot : sheet.getPivotTables().tables)
                    pivot.refresh();
            book.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Always writes the .xls format whatever the file name's extension, whereas Aspose Cells picks
     * the format from the extension.
     */
    public void save(String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            save(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
