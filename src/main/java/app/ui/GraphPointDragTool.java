package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;

public class GraphPointDragTool extends BoundedPoint {
	
    /**
     * The point's range is limited to the left and right edges of b.
     */
    public GraphPointDragTool(double px, double py, Rectangle2D b) {
    	// (x position, y position, lower bound, upper bound)	
    	super(px, py, leftEdge(b), rightEdge(b));
    }
    
    /**
     * Constructs a graph point with the given x and y
     */
    public GraphPointDragTool(double px, double py) {
     	super(px, py);
    }
    
    @Override
    public boolean  isAllowedPosition(final JGraph g, Point2D targetLocation) {
	
		// Every move is accepted: only x is clamped and stored, and the target's y is ignored.
		x = clampToBounds(g, targetLocation.getX());
		
		// Inform owner that I've been moved.
		notifyOwner(x);
		return true;
    }
         
}
