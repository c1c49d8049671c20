/*
 * Paints a graph's background in one of two ways: a background image scaled to the zoom, or, when
 * no image is set and page view is on, a shadowed page. The grid is then drawn over the page area
 * or the whole bounds.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import org.jgraph.plaf.basic.BasicGraphUI;

public class PageBackgroundUI extends BasicGraphUI
{
    /**
     * Draws the drawing background: a background image or a page, then the grid if visible.
     */
    protected void paintBackground(Graphics g)
    {
        PrintableGraph paintGraph = (PrintableGraph) this.graph;
        Rectangle drawingBounds = paintGraph.getBounds();

        if (paintGraph.getBackgroundImage() != null) // Draw the background image scaled to the graph's zoom
        {
            double scale = paintGraph.getScale();

            Graphics2D g2d = (Graphics2D) g;

            // Saving and restoring the transform keeps the zoom from applying to the grid and
            // later painting.
            AffineTransform save = g2d.getTransform();

            g2d.scale(scale, scale);
            g.drawImage(paintGraph.getBackgroundImage().getImage(), 0, 0, graph);

            g2d.setTransform(save);
        }
        else if (paintGraph.isPageVisible()) {
            double pageWidth = paintGraph.getPageFormat().getWidth();
            double pageHeight = paintGraph.getPageFormat().getHeight();

            // The page's far corner in screen units; a 600 by 800 page at scale 0.5 ends at 300,
            // 400.
            Point2D end = paintGraph.toScreen(new Point2D.Double(pageWidth, pageHeight));
            double w = end.getX();
            double h = end.getY();

            g.setColor(paintGraph.getHandleColor());
            // Surround first, then a dark shadow offset 3 pixels, then the page face inset 1
            // pixel.
            g.fillRect(0, 0, paintGraph.getWidth(), paintGraph.getHeight());
            g.setColor(Color.darkGray);
            g.fillRect(3, 3, (int) w, (int) h);
            g.setColor(paintGraph.getBackground());
            g.fillRect(1, 1, (int) (w - 1), (int) (h - 1));

            // Limit the grid to the page area
            drawingBounds = new Rectangle(0, 0, (int) w, (int) h);
        }

        if (paintGraph.isGridVisible()) {
            paintGrid(paintGraph.getGridSize(), g, drawingBounds);
        }
    }
}
