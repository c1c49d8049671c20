package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.ref.WeakReference;

import org.jgraph.JGraph;

/**
 * A point that additionally has minimum and maximum bounds.
 */
public abstract class BoundedPoint extends Point2D.Double {

	private int min;
	private int max;
	public abstract boolean isAllowedPosition(JGraph graph, Point2D p);
	
	/**
	 * min and max are in model coordinates. The two-argument constructor leaves them unbounded.
	 */
	public BoundedPoint (double x, double y, int min, int max)
	{
		super (x,y);
		this.min = min;
		this.max = max;
	}
	
	public BoundedPoint (double x, double y)
	{
		this (x,y,Integer.MIN_VALUE,Integer.MAX_VALUE);
	}

	/**
	 * Store a weak reference to the owner so we don't leak.
	 */
	private WeakReference<PathSegment> ownerRef;
	private int index;

	/**
	 * Make the specified path segment the one to notify if the state of this point changes.
	 */
	void setOwner(PathSegment owner) {
		this.ownerRef = new WeakReference<PathSegment>(owner);
	}
	
	protected void notifyOwner(double z)
	{
		// setOwner must have been called first, or ownerRef is null.
		PathSegment owner = ownerRef.get();
		if (owner != null)
			owner.adjustForZoom(z);
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Clamp the specified value to the minimum/maximum bounds for this bounded point.
	 */
	protected double clampToBounds(JGraph graph, double value) {
		// min and max are packed into x and y only so toScreen scales both. x then acts as the
		// lower limit and y as the upper.
		Point2D.Double p = new Point2D.Double(min,max);
		graph.toScreen(p);

		if (value < p.getX())
			return p.getX();
		else if (value > p.getY())
			return p.getY();
		return value;
	}

	public static int leftEdge(Rectangle2D r)
	{
		// A null rectangle means no limit on that side. Edges are truncated to int.
		return (r == null ? Integer.MIN_VALUE : (int) r.getX());
	}

	public static int rightEdge(Rectangle2D r)
	{
		return (r == null ? Integer.MAX_VALUE : (int) (r.getX() + r.getWidth()));
	}

	public static int topEdge(Rectangle2D r)
	{
		return (r == null ? Integer.MIN_VALUE : (int) r.getY());
	}

	public static int bottomEdge(Rectangle2D r)
	{
		return (r == null ? Integer.MAX_VALUE : (int) (r.getY() + r.getHeight()));
	}
}
