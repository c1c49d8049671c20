/*
 * A read-only cell value that pairs text with an optional icon, foreground and background colors,
 * a bold flag and a tooltip; the shorter constructors leave the other fields null or false.
 */
package app.ui;

import java.awt.Color;

import javax.swing.ImageIcon;

public class StyledText
{
    private String text;
    private ImageIcon icon;
    private Color background;
    private Color foreground;
    private boolean bold;
    private String tooltip;

    public StyledText(String text, ImageIcon icon, Color foreground, Color background, boolean bold, String tooltip)
    {
        this.text = stringOf(text);
        this.icon = icon;
        this.foreground = foreground;
        this.background = background;
        this.bold = bold;
        this.tooltip = tooltip;
    }

    public StyledText(String text, ImageIcon icon)
    {
        this.text = stringOf(text);
        this.icon = icon;
    }

    public StyledText(Object object)
    {
        // Any object is accepted, so numbers or dates become their toString text.
        this.text = stringOf(object);
    }

    public StyledText(ImageIcon icon)
    {
        this.icon = icon;
    }

    /**
     * Keeps null as null rather than the text "null", so getText returns null for a missing value.
     */
    private static String stringOf(Object object)
    {
        return object == null ? null : object.toString();
    }

    public String getText()
    {
        return text;
    }

    public ImageIcon getIcon()
    {
        return icon;
    }

    public Color getBackground()
    {
        return background;
    }

    public Color getForeground()
    {
        return foreground;
    }

    public boolean isBold()
    {
        return bold;
    }

    public String getToolTip()
    {
        return tooltip;
    }
}
