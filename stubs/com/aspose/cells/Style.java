// Stand-in for Aspose Cells' Style (alignment, number format, fill colour and font of cells), written from this project's callers; Workbook turns it into a POI cell style.
package com.aspose.cells;

public class Style implements Cloneable {
    short hAlignment;
    String custom;
    Color color;
    Font font = new Font();

    /** 1 left, 2 centre, 3 right; any other value leaves the general alignment. */
    public void setHAlignment(short alignment) { hAlignment = alignment; }
    public short getHAlignment() { return hAlignment; }
    /** An Excel number format; null or empty means General. */
    public void setCustom(String format) { custom = format; }
    public String getCustom() { return custom; }
    public void setColor(Color color) { this.color = color; }
    public Color getColor() { return color; }
    public Font getFont() { return font; }

    public Object clone() {
        Style copy = new Style();
        copy.hAlignment = hAlignment;
        copy.custom = custom;
        copy.color = color;
        copy.font.bold = font.bold;
        copy.font.italic = font.italic;
        copy.font.color = font.color;
        return copy;
    }

    String key() {
        return hAlignment + "|" + custom + "|" + (color == null ? "" : color.hashCode()) + "|" + font.bold + "|" + font.italic + "|" + (font.color == null ? "" : font.color.hashCode());
    }
}
