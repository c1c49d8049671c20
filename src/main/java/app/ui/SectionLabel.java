/*
 * Paints a label as a section heading: the text sits 15 pixels in from the left, with an etched
 * horizontal rule on each side drawn in a lighter and a darker shade of the background.
 */
package app.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class SectionLabel extends JLabel
{
    private static final int PADDING = 15;
    private Color lightColor;
    private Color darkColor;
    
    public SectionLabel(final String s) {
        super(s);
        // The 15-pixel top border pushes the content down, and paintComponent offsets both the
        // rule and the text by insets.top.
        this.setBorder(new EmptyBorder(15, 0, 0, 0));
    }
    
    @Override
    public void paintComponent(final Graphics graphics) {
        // The shades are computed on the first paint and cached, so a later background change does
        // not affect them.
        if (this.lightColor == null) {
            this.lightColor = this.getBackground().brighter();
            this.darkColor = this.getBackground().darker();
        }
        final Insets insets = this.getInsets();
        final FontMetrics fontMetrics = graphics.getFontMetrics();
        final int height = fontMetrics.getHeight();
        final int stringWidth = fontMetrics.stringWidth(this.getText());
        // The baseline is the ascent minus half the descent below the top inset, and the rule sits
        // half the font height below that inset.
        final int n = insets.top + fontMetrics.getAscent() - fontMetrics.getDescent() / 2;
        final int n2 = insets.top + height / 2;
        graphics.setColor(this.lightColor);
        // The left segment ends at x 11, four pixels before the text starts at 15; the right
        // segment starts at 17 plus the text width, two pixels after the text ends.
        graphics.drawLine(0, n2, 11, n2);
        graphics.drawLine(17 + stringWidth, n2, this.getWidth(), n2);
        graphics.setColor(this.darkColor);
        // Drawing the dark line one pixel above the light one gives the rule its etched look.
        graphics.drawLine(0, n2 - 1, 11, n2 - 1);
        graphics.drawLine(17 + stringWidth, n2 - 1, this.getWidth(), n2 - 1);
        graphics.setColor(this.getForeground());
        graphics.setFont(this.getFont());
        graphics.drawString(this.getText(), 15, n);
    }
}
