/*
 * Print-preview component that draws a grid of rowsPerPage by columnsPerPage pages. The grid is
 * scaled uniformly to fit the component and centred. Each page gets a grey margin band around a
 * white printable area, and the PageRenderer draws into that area at the zoom percentage set by
 * setScale. Pages that PageSelection reports as unselected are shaded and crossed out. pageIndexAt
 * repeats the same geometry to map a point back to a row-major page index. setPageSize must have
 * been called before the first paint, because painting reads the margins without a null check.
 */
package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class PageLayoutPanel extends JComponent {
    private int gap;
    private int rowsPerPage;
    private int columnsPerPage;
    private int pageWidth;
    private int pageHeight;
    /**
     * Zoom in percent. It starts at 0, which makes the render scale 0 until setScale is called.
     */
    private int scale;
    private PageSelection pageSource;
    private PageRenderer printable;
    private Insets margins;
    private Color marginColor;
    private Color shadowColor;
    private Color crossColor;
    private BasicStroke crossStroke;

    public PageLayoutPanel(PageSelection pageSource, int gap) {
        this.rowsPerPage = 1;
        this.columnsPerPage = 1;
        this.marginColor = new Color(245, 245, 245);
        this.shadowColor = new Color(40, 40, 40, 100);
        this.crossColor = new Color(100, 100, 100);
        this.crossStroke = new BasicStroke(4.0F);
        this.pageSource = pageSource;
        this.gap = gap;
        this.setOpaque(true);
        this.setMinimumSize(new Dimension(180, 180));
    }

    public void setPrintable(PageRenderer printable) {
        this.printable = printable;
        this.repaint();
    }

    public void setScale(int scale) {
        this.scale = scale;
        this.repaint();
    }

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
        this.repaint();
    }

    public void setColumnsPerPage(int columnsPerPage) {
        this.columnsPerPage = columnsPerPage;
        this.repaint();
    }

    public void setPageSize(Dimension size, Insets margins) {
        this.pageWidth = size.width;
        this.pageHeight = size.height;
        this.margins = margins;
        this.repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        g.setColor(this.getParent().getBackground().darker());
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        Insets insets = this.getInsets();
        int width = this.getWidth() - insets.left - insets.right;
        int height = this.getHeight() - insets.top - insets.bottom;
        // Picks the largest factor that fits every column and row, gaps included. Example: 400x300
        // available, 2 columns, 1 row, gap 10, page 100x150 gives xFactor (400-10)/200 = 1.95 and
        // yFactor 300/150 = 2.0, so factor = 1.95.
        double xFactor = (double) (width - (this.columnsPerPage - 1) * this.gap) / (double) (this.columnsPerPage * this.pageWidth);
        double yFactor = (double) (height - (this.rowsPerPage - 1) * this.gap) / (double) (this.rowsPerPage * this.pageHeight);
        double factor = Math.min(xFactor, yFactor);
        double printScale = factor * (double) this.scale / 100.0D;
        // Continuing the example, pageW = floor(195) = 195 and pageH = floor(292.5) = 292.
        // Flooring keeps the grid from overflowing the space that factor allows.
        int pageW = (int) Math.floor((double) this.pageWidth * factor);
        int pageH = (int) Math.floor((double) this.pageHeight * factor);
        // Centres the grid using the full width and height. In the example with no insets, startX
        // = (400-390-10)/2 = 0 and startY = (300-292)/2 = 4.
        int startX = (this.getWidth() - pageW * this.columnsPerPage - (this.columnsPerPage - 1) * this.gap) / 2;
        int startY = (this.getHeight() - pageH * this.rowsPerPage - (this.rowsPerPage - 1) * this.gap) / 2;
        // Margins are scaled with the same factor as the page and rounded to whole pixels.
        int marginLeft = (int) Math.round((double) this.margins.left * factor);
        int marginTop = (int) Math.round((double) this.margins.top * factor);
        int marginWidth = (int) Math.round((double) (this.margins.left + this.margins.right) * factor);
        int marginHeight = (int) Math.round((double) (this.margins.top + this.margins.bottom) * factor);
        int pageIndex = 0;
        int y = startY;

        for (int row = 0; row < this.rowsPerPage; ++row) {
            int x = startX;

            for (int column = 0; column < this.columnsPerPage; ++column) {
                g.setColor(this.marginColor);
                // Confines the margin fill to this page. The overlay created from g later inherits
                // this clip.
                g.setClip(x, y, pageW, pageH);
                g.fillRect(x, y, pageW, pageH);
                Graphics2D pageGraphics = (Graphics2D) g.create();
                // Clips the renderer to the printable area inside the margins, one pixel short on
                // the right and bottom.
                pageGraphics.setClip(x + marginLeft, y + marginTop, pageW - marginWidth - 1, pageH - marginHeight - 1);
                pageGraphics.setColor(Color.white);
                pageGraphics.fillRect(x + marginLeft, y + marginTop, pageW - marginWidth - 1, pageH - marginHeight - 1);

                try {
                    pageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    pageGraphics.translate((double) (startX + this.gap * column) + (double) marginLeft + (double) column * (double) (this.margins.left + this.margins.right) * factor, (double) (startY + this.gap * row) + (double) marginTop + (double) row * (double) (this.margins.top + this.margins.bottom) * factor);
                    // Scaling after the translation makes the renderer's coordinates start at the
                    // chosen origin and grow by factor times the zoom percentage.
                    pageGraphics.scale(printScale, printScale);
                    // Any exception thrown here is swallowed, including one from an unset
                    // renderer. In that case the page stays white.
                    this.printable.print(pageGraphics);
                    pageGraphics.dispose();
                } catch (Exception e) {
                    ;
                }

                pageGraphics.dispose();
                // pages that are not selected are shaded and crossed out
                if (!this.pageSource.isSelected(pageIndex)) {
                    Graphics2D overlay = (Graphics2D) g.create();
                    overlay.setColor(this.shadowColor);
                    overlay.fillRect(x, y, pageW, pageH);
                    overlay.setColor(this.crossColor);
                    overlay.setStroke(this.crossStroke);
                    overlay.drawLine(x, y, x + pageW, y + pageH);
                    overlay.drawLine(x + pageW, y, x, y + pageH);
                    overlay.dispose();
                }

                // Pages are numbered row by row, which is the same order pageIndexAt uses.
                x += pageW + this.gap;
                ++pageIndex;
            }

            y += pageH + this.gap;
        }

    }

    /**
     * Points left of or above the grid clamp to the first column or row, and points past the end
     * clamp to the last one. Gaps count toward the page before them. Example: with pageW 195 and
     * gap 10, x = 204 maps to column 0 and x = 205 to column 1.
     */
    public int pageIndexAt(int x, int y) {
        Insets insets = this.getInsets();
        int width = this.getWidth() - insets.left - insets.right;
        int height = this.getHeight() - insets.top - insets.bottom;
        double xFactor = (double) (width - (this.columnsPerPage - 1) * this.gap) / (double) (this.columnsPerPage * this.pageWidth);
        double yFactor = (double) (height - (this.rowsPerPage - 1) * this.gap) / (double) (this.rowsPerPage * this.pageHeight);
        double factor = Math.min(xFactor, yFactor);
        double printScale = factor * (double) this.scale / 100.0D;
        int pageW = (int) Math.floor((double) this.pageWidth * factor);
        int pageH = (int) Math.floor((double) this.pageHeight * factor);
        int startX = (this.getWidth() - pageW * this.columnsPerPage - (this.columnsPerPage - 1) * this.gap) / 2;
        int startY = (this.getHeight() - pageH * this.rowsPerPage - (this.rowsPerPage - 1) * this.gap) / 2;
        int offsetX = Math.max(0, x - startX);
        int column = Math.min(this.columnsPerPage - 1, offsetX / (pageW + this.gap));
        int offsetY = Math.max(0, y - startY);
        int row = Math.min(this.rowsPerPage - 1, offsetY / (pageH + this.gap));
        return row * this.columnsPerPage + column;
    }
}
