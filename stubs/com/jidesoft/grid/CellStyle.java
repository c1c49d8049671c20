// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.Color;

/** Colours and alignment for one cell; null or -1 keeps the renderer's own. */
public class CellStyle {
    private Color _background;
    private Color _foreground;
    private int _horizontalAlignment = -1;

    public Color getBackground() {
        return _background;
    }

    public void setBackground(Color background) {
        _background = background;
    }

    public Color getForeground() {
        return _foreground;
    }

    public void setForeground(Color foreground) {
        _foreground = foreground;
    }

    public int getHorizontalAlignment() {
        return _horizontalAlignment;
    }

    public void setHorizontalAlignment(int alignment) {
        _horizontalAlignment = alignment;
    }
}
