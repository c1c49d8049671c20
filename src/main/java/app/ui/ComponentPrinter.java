/*
 * Prints a Chart3DPanel as a single page: the panel is resized to the page's printable area,
 * painted into the print graphics, and then set back to its former size.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class ComponentPrinter implements Printable
  {
    private Chart3DPanel component;

    public ComponentPrinter(Chart3DPanel component)
    {
        this.component = component;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        // Only page 0 exists, so the print system stops after one page.
        if (pageIndex > 0)
            return NO_SUCH_PAGE;

        Graphics2D g2d = (Graphics2D) g;
        // Moves the origin to the printable area's corner so painting starts inside the margins.
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        // resize the component to the printable area
        final int orgWidth = component.getWidth();
        final int orgHeight = component.getHeight();
        final int printWidth = (int) pf.getImageableWidth();
        final int printHeight = (int) pf.getImageableHeight();
        component.setSize(printWidth, printHeight);

        // now print
        component.paint(g2d);

        // restore the component size
        component.setSize(orgWidth, orgHeight);

        return PAGE_EXISTS;
    }
}
