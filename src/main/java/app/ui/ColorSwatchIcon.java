/*
 * Paints a square swatch whose side is the constructor's size, 18 by default, filled with the
 * subclass's getColor() each time it is painted.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public abstract class ColorSwatchIcon implements Icon {

    private int size;

    public abstract Color getColor();

    public ColorSwatchIcon(int size) {
        this.size = size;
    }

    public ColorSwatchIcon() {
        this(18);
    }

    @Override
    public int getIconHeight() {
        return size;
    }

    @Override
    public int getIconWidth() {
        return size;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        int height = getIconHeight();
        int width = getIconWidth();
        g.setColor(getColor());
        // For size 18 the 15x15 fill exactly covers the inside of the gray outline, because
        // drawRect spans width+1 pixels.
        g.fillRect(x + 1, y + 1, width - 3, height - 3);
        g.setColor(Color.gray);
        g.drawRect(x, y, width - 2, height - 2);
    }

}
