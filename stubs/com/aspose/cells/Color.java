// Stand-in for Aspose Cells' Color (an RGB colour), written from this project's callers.
package com.aspose.cells;

public class Color {
    private final int red, green, blue;

    public Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() { return red; }
    public int getGreen() { return green; }
    public int getBlue() { return blue; }

    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).red == red && ((Color) o).green == green && ((Color) o).blue == blue;
    }

    public int hashCode() {
        return (red << 16) | (green << 8) | blue;
    }
}
