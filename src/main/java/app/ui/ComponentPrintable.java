/*
 * Paints the whole component for every page, shifted up by one imageable height per page index, so
 * successive pages show successive strips.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints a component as it is laid out, cut into pages from top to bottom.
 */
public class ComponentPrintable implements Printable {
    private final Component component;

    public ComponentPrintable(Component component) {
        this.component = component;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        double pageHeight = pf.getImageableHeight();
        // Page 0 always prints; with a 700-pixel component and 500-point pages, index 1 starts at
        // 500 and prints, index 2 starts at 1000 and stops.
        if (pageIndex > 0 && pageIndex * pageHeight >= component.getHeight())
            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY() - pageIndex * pageHeight);
        component.printAll(g2);
        return PAGE_EXISTS;
    }
}
