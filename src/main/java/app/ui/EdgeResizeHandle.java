/*
 * A path-segment handle at a fixed x between a top and a bottom y. It shows a horizontal resize
 * cursor, hit-tests a thin vertical strip and draws a small grab box at its middle.
 */
package app.ui;

import java.awt.Cursor;
import java.awt.Graphics;

import org.jgraph.JGraph;

/**
 * A resize handle for a vertical path segment between tables.
 */
public class EdgeResizeHandle extends PathSegment
{
    double x;
    double top;
    double bottom;
    
    public EdgeResizeHandle(JGraph graph, LinkEdgeView owner, int index1, int index2, double x, double top, double bottom, BoundedPoint ... movableEnds)
    {
        super(graph, owner, index1, index2, movableEnds);
        this.x = x;
        this.top = top;
        this.bottom = bottom;
    }
    
    @Override
    public Cursor getCursor()
    {
        return new Cursor(Cursor.W_RESIZE_CURSOR);
    }
    
    @Override
    public boolean contains(double xpos, double ypos)
    {
        // A hit needs x within 3 px and y between top and bottom in either order, edges included;
        // for example top 50, bottom 10 and y 30 pass both later checks.
        if(Math.abs(this.x - xpos) > 3){
            return false;
        }
        if(ypos < top && ypos < bottom){
            return false;  
        }
        if(ypos > top && ypos > bottom){
            return false;
        }
        return true;
    }
    
    @Override
    public void paint(Graphics g)
    {
        g.setColor(segmentColor);
        // Only spans longer than 8 px get a grab box, 6 by 8 px, centred on x and on the midpoint
        // of top and bottom.
        if ( Math.abs(((int)(this.bottom - this.top))) > 8) {
            // not too short create grabble area
            int midy = (int)((top + bottom)/2);
            g.fillRect((int)x-3,midy-4,6,8);
        }
    }
    
    @Override
    public void adjustForZoom(double x)
    {
        this.x = x;
    }
}
