/*
 * Wraps one Aspose.Cells worksheet, writing values, text, integers, styles and column widths to
 * cells addressed by name. The maximum text length is static, so setMaxTextLength affects every
 * writer in the process, including ones already created. Each cell method looks the cell up again
 * through getCells().getCell, holding no state besides the worksheet and its CellPosition.
 */
package app.ui;

import com.aspose.cells.Cell;
import com.aspose.cells.Style;
import com.aspose.cells.Worksheet;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Writes values and styles into one worksheet of a WorkbookWriter2, addressed by cell names such
 * as "C12". The sheet's CellPosition tracks the block of cells written so far.
 */
public class ExcelSheetWriter {
    // text longer than this is cut before it is written to a cell; set from the options
    private static int maxTextLength = 1024;

    private Worksheet worksheet;
    /**
     * Created empty with the writer and returned as is by getStyles; this class never changes it.
     */
    private CellPosition styles = new CellPosition();

    public ExcelSheetWriter(Worksheet worksheet) {
        this.worksheet = worksheet;
    }

    public static void setMaxTextLength(int length) {
        maxTextLength = length;
    }

    public Worksheet getWorksheet() {
        return worksheet;
    }

    public String getName() {
        return worksheet.getName();
    }

    public void setName(String name) {
        worksheet.setName(name);
    }

    /**
     * The position of the block of cells written to this sheet.
     */
    public CellPosition getStyles() {
        return styles;
    }

    /**
     * Writes a value; long text is cut, big integers become decimals and byte arrays hex text.
     */
    public void setValue2(String cellRef, Object value) {
        // Strings go through setText2 so the length limit applies to them too.
        if (value instanceof String) {
            setText2(cellRef, (String) value);
            return;
        }
        if (value instanceof BigInteger) {
            // Converted through its decimal text, so no digits are lost.
            value = new BigDecimal(value.toString());
        }
        else if (value instanceof byte[]) {
            value = ScriptEngine.toHexString((byte[]) value);
        }
        // Other types, null included, are passed to the cell unchanged.
        worksheet.getCells().getCell(cellRef).setValue(value);
    }

    public void setText2(String cellRef, String text) {
        // With the default of 1024, a 1500-character string keeps its first 1024 characters; a
        // negative limit makes substring throw for any non-null text.
        if (text != null && text.length() > maxTextLength) {
            text = text.substring(0, maxTextLength);
        }
        worksheet.getCells().getCell(cellRef).setValue(text);
    }

    public void setNumber(String cellRef, int number) {
        worksheet.getCells().getCell(cellRef).setValue(number);
    }

    /**
     * Gives the cell the colors, font, number format and alignment of the column format.
     */
    public void applyStyle(String cellRef, ColumnFormat format) {
        Cell cell = worksheet.getCells().getCell(cellRef);
        Style style = cell.getStyle();
        // Each color is set only when the format has one, so a null leaves the cell's current
        // color.
        if (format.getBackgroundColor() != null) {
            style.setColor(toColor(format.getBackgroundColor()));
        }
        if (format.getForegroundColor() != null) {
            style.getFont().setColor(toColor(format.getForegroundColor()));
        }
        if (format.getFont() != null) {
            // Only bold and italic are copied from the font; its face and size are not.
            style.getFont().setBold(format.getFont().isBold());
            style.getFont().setItalic(format.getFont().isItalic());
        }
        style.setCustom(format.getFormatPattern());
        // Any alignment other than these three leaves the horizontal alignment unchanged.
        if (format.getAlignment() == TextAlignment.LEFT) {
            style.setHAlignment((short) 1);
        }
        else if (format.getAlignment() == TextAlignment.CENTER) {
            style.setHAlignment((short) 2);
        }
        else if (format.getAlignment() == TextAlignment.RIGHT) {
            style.setHAlignment((short) 3);
        }
        cell.setStyle(style);
    }

    public void setColumnWidth(int column, float width) {
        worksheet.getCells().setColumnWidth(column, width);
    }

    /**
     * Colors are held as the decimal text of the packed RGB int.
     */
    private static com.aspose.cells.Color toColor(String rgb) {
        // Integer.decode also accepts 0x or # hex prefixes; "16711680" gives red 255, green 0,
        // blue 0, and text that is not a number throws NumberFormatException.
        java.awt.Color color = new java.awt.Color(Integer.decode(rgb.trim()));
        return new com.aspose.cells.Color(color.getRed(), color.getGreen(), color.getBlue());
    }
}
