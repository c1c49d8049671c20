/*
 * Prints the preview dialog as one page: only page index 0 exists, and the origin is moved to the
 * imageable area first so the painting starts inside the printer margins.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

class PagePrinter
    implements Printable
{
  final SqlPreviewDialog target;

  PagePrinter(SqlPreviewDialog dialog)
  {
    target = dialog;
  }

  @Override
  public int print(Graphics g, PageFormat pf, int pi)
  {
    if (pi > 0)
    {
      return NO_SUCH_PAGE;
    }
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(pf.getImageableX(), pf.getImageableY());
    target.paint(g2);
    return PAGE_EXISTS;
  }
}
