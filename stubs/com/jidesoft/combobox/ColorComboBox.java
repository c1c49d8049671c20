// Stand-in for JIDE's ColorComboBox (picks a colour from a palette), written from this project's callers.
package com.jidesoft.combobox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Choices here are a fixed list of thirteen colours after null, shown as "None" or as RGB text
 * beside a swatch, whereas JIDE's ColorComboBox opens a colour grid popup.
 */
public class ColorComboBox extends JComboBox {
    private static final Color[] PALETTE = { Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY, Color.BLACK,
            Color.RED, Color.PINK, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN, Color.BLUE };

    public ColorComboBox() {
        addItem(null);
        for (Color c : PALETTE)
            addItem(c);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                Color color = (Color) value;
                JLabel label = (JLabel) super.getListCellRendererComponent(list,
                        color == null ? "None" : color.getRed() + ", " + color.getGreen() + ", " + color.getBlue(), index, selected, focus);
                label.setIcon(color == null ? null : new Icon() {
                    public void paintIcon(Component c, java.awt.Graphics g, int x, int y) {
                        g.setColor(color);
                        g.fillRect(x, y, 14, 12);
                        g.setColor(Color.BLACK);
                        g.drawRect(x, y, 14, 12);
                    }
                    public int getIconWidth() { return 15; }
                    public int getIconHeight() { return 13; }
                });
                return label;
            }
        });
    }

    /** A colour outside the palette is added to it first. */
    public void setSelectedItem(Object item) {
        if (item != null && ((javax.swing.DefaultComboBoxModel) getModel()).getIndexOf(item) < 0)
            addItem(item);
        super.setSelectedItem(item);
    }

    public Color getSelectedColor() { return (Color) getSelectedItem(); }
    public void setSelectedColor(Color color) { setSelectedItem(color); }
}
