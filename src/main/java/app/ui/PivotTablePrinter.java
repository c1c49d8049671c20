/*
 * Prints a pivot table pane as a single page, sized to fit the page's printable area.
 */
package app.ui;

import com.jidesoft.pivot.PivotTablePane;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class PivotTablePrinter implements java.awt.print.Printable {
    
    private PivotTablePane _pivotTablePane;
    
    public PivotTablePrinter(PivotTablePane ptp) {
        _pivotTablePane = ptp;
    }

    /**
     * Only page 0 exists. The pane is resized to the imageable area, painted there, then restored;
     * a 400x300 pane on a 468x648 area paints at 468x648 and returns to 400x300.
     */
    public int print(Graphics g, PageFormat pf, int iPageIndex) {
        if (iPageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        int iInitialWidth = _pivotTablePane.getWidth();
        int iInitialHeight = _pivotTablePane.getHeight();
        _pivotTablePane.setSize((int)pf.getImageableWidth(), (int)pf.getImageableHeight());
        _pivotTablePane.paint(g2d);
        _pivotTablePane.setSize(iInitialWidth, iInitialHeight);
        
        return Printable.PAGE_EXISTS;
    }
}
