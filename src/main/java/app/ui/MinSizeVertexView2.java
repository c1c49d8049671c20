/*
 * A JGraph vertex view for entity cells that draws with a shared renderer and never lets a vertex
 * shrink below a minimum size.
 */
package app.ui;

import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class MinSizeVertexView2 extends VertexView
{
    public static final int MIN_WIDTH = 60;
    public static final int MIN_HEIGHT = 40;
    
    public MinSizeVertexView2(TableNodeRenderer renderer, Object cell)
    {
        super(cell);
        // sets the renderer shared by all vertex views
        MinSizeVertexView2.renderer = renderer;
    }
    
    public CellViewRenderer getRenderer()
    {
        return renderer;
    }
    
    public Table getCellDetails()
    {
        return ((EntityCell) this.getCell()).getEntity();        
    }
    
    /**
     * Each dimension is raised to its minimum on its own, and the position is kept. Bounds of 30
     * by 100 at (5, 5) become 60 by 100 at (5, 5).
     */
    public void setBounds(Rectangle2D bounds)
    {
        double w = bounds.getWidth();
        if (w < MIN_WIDTH)
        {
            w = MIN_WIDTH;
        }
        
        double h = bounds.getHeight();
        if (h < MIN_HEIGHT)
        {
            h = MIN_HEIGHT;
        }
        Rectangle2D newBounds = new Rectangle2D.Double(bounds.getX(), bounds.getY(), w, h);
        super.setBounds(newBounds);
    }

}
