/*
 * Adapts a QueryGraph for page rendering: the page size is the graph's own size, and printing
 * draws the graph at unit scale with its selection hidden.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class GraphPrintable extends PageRenderer
{

    private QueryGraph graph;

    public GraphPrintable(QueryGraph g, String formatName)
    {
        super(formatName);
        graph = g;
    }

    @Override
	public Dimension getSize()
    {
        return graph.getGraphSize();
    }

    /**
     * Render the graph at unit scale, with no cells selected while printing.
     *
     * @param g2d
     */
    @Override
    public void print(Graphics g2d)
    {
        // The selection is saved and cleared so selection marks are not printed, then restored
        // after drawing.
        Object[] selectionCells = graph.getSelectionCells();
        graph.clearSelection();

        // Undoes the current zoom: at a graph scale of 2.0 the factor is 0.5, so the graph prints
        // at 1:1.
        double scale = 1.0 / graph.getScale();

        Graphics2D g2d2 = (Graphics2D) g2d;

        g2d2.scale(scale, scale);

        graph.print(g2d);

        graph.setSelectionCells(selectionCells);
    }
}
