/*
 * Implements java.awt.print.Printable by tiling the graph's preferred size into pages whose size
 * is the imageable area multiplied by scale. For each requested index it paints the whole graph
 * once, shifted and clipped so only that page's tile shows, with the graph's own scale and Swing
 * double buffering set aside during the paint and restored after. The printing system calls print
 * with rising indexes until it gets NO_SUCH_PAGE.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.RepaintManager;

import org.jgraph.JGraph;

/**
 * A helper that prints a JGraph to a sequence of pages of a given format.
 */
public class DiagramPrintable implements Printable {

    private JGraph graph = null;
    /**
     * Defaults to 1; it both enlarges each page's share of the graph and shrinks the graph's
     * painting by the same factor.
     */
    private float scale = 1f;

    public DiagramPrintable(final JGraph graph) {
        this.graph = graph;
    }

    public void setScale(final float scale){
        this.scale = scale;
    }

    /**
     * Splits the graph into a grid of pages and numbers them row by row. The column is pageIndex %
     * nwPages.
     */
    public int print(final Graphics graphicsContext, final PageFormat format, final int pageIndex) {
        final Dimension dim = graph.getPreferredSize();
        final double height = format.getImageableHeight();
        final double width = format.getImageableWidth();
        int nw = (int)(width * scale);
        int nh = (int)(height * scale);
        // Example: with imageable width 500, scale 2 and graph width 2505, nw is 1000 and
        // ceil(2500 / 1000) gives 3 pages across. There is always at least 1 page.
        final int nwPages = (int) Math.max(Math.ceil((double)(dim.width - 5) / nw), 1);
        final int nhPages = (int) Math.max(Math.ceil((double)(dim.height - 5) / nh), 1);
        final double imageableYCoordinate = format.getImageableY();
        final double imageableXCoordinate = format.getImageableX();

        // Indexes past the last page, for example 6 with a 3 by 2 grid, get NO_SUCH_PAGE.
        if (pageIndex < nwPages * nhPages) {

            final RepaintManager currentManager = RepaintManager.currentManager(graph);
            // Double buffering is off while painting and turned back on afterwards.
            currentManager.setDoubleBufferingEnabled(false);

            final double oldScale = graph.getScale();
            // A scale of 2 draws the graph at half size. The old scale is restored after painting.
            graph.setScale(1f / scale);

            // Tile position: with nwPages 3, page 4 is column 1, row 1, so tx is one imageable
            // width and ty one imageable height.
            int tx = (int)((pageIndex % nwPages) * width);
            int ty = (int)((pageIndex / nwPages) * height);
            graphicsContext.translate((int)((-1)*(tx-imageableXCoordinate)),(int)((-1)*(ty-imageableYCoordinate)));
            graphicsContext.setClip((int)((pageIndex % nwPages) * width), (int)((pageIndex / nwPages) * height), (int)width, (int)height);
            graph.paint(graphicsContext);
            graphicsContext.translate(tx,ty);

            graph.setScale(oldScale);
            currentManager.setDoubleBufferingEnabled(true);

            return PAGE_EXISTS;
        }
        return NO_SUCH_PAGE;
    }
}
