// Stand-in for JIDE's FontComboBox (picks a font family), written from this project's callers.
package com.jidesoft.combobox;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;

public class FontComboBox extends JComboBox {
    private int style = Font.PLAIN;
    private int size = 12;

    public FontComboBox() {
        for (String family : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames())
            addItem(family);
    }

    /** The chosen family, in the style and size of the font last set. */
    public Font getSelectedFont() {
        Object family = getSelectedItem();
        return new Font(family == null ? Font.DIALOG : family.toString(), style, size);
    }

    public void setSelectedFont(Font font) {
        style = font.getStyle();
        size = font.getSize();
        setSelectedItem(font.getFamily());
    }
}
