// Stand-in for Aspose Cells' Font (the bold, italic and colour of a Style), written from this project's callers.
package com.aspose.cells;

public class Font {
    boolean bold;
    boolean italic;
    Color color;

    public boolean isBold() { return bold; }
    public void setBold(boolean value) { bold = value; }
    public boolean isItalic() { return italic; }
    public void setItalic(boolean value) { italic = value; }
    public Color getColor() { return color; }
    public void setColor(Color value) { color = value; }
}
