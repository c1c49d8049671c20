// Stand-in for Aspose Cells' workbook palette (56 custom colours), written from this project's callers; it sets POI's HSSF palette.
package com.aspose.cells;

public class Palette {
    private final Workbook workbook;

    Palette(Workbook workbook) {
        this.workbook = workbook;
    }

    /** Slot 0 to 55 of the palette, which HSSF numbers from 8. */
    public void setColor(int index, Color color) {
        workbook.book.getCustomPalette().setColorAtIndex((short) (index + 8), (byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue());
    }
}
