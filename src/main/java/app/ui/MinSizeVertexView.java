package app.ui;

import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

/**
 * Vertex view that keeps its bounds at or above a minimum size.
 */
public class MinSizeVertexView
extends VertexView
{

	/**
	 * The minimum width of the vertex.
	 */
	public static final int MIN_WIDTH = 20;

	/**
	 * The minimum height of the vertex.
	 */
	public static final int MIN_HEIGHT = 20;

	public static final VertexRenderer2 RENDERER = new VertexRenderer2();
        
	/**
	 * Constructor for MinSizeVertexView
	 */
	public MinSizeVertexView(Object arg0)
	{
		super(arg0);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.jgraph.graph.VertexView#getRenderer()
	 */
	public CellViewRenderer getRenderer()
	{
		// All views of this type share one renderer.
		return RENDERER;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.jgraph.graph.VertexView#setBounds(java.awt.geom.Rectangle2D)
	 */
	@Override
	public void setBounds(Rectangle2D bounds)
	{
		// Width and height are each raised to at least 20 and the origin is kept. For example, 5 x
		// 40 becomes 20 x 40, and 30 x 12 becomes 30 x 20.
		double w = bounds.getWidth();
		if (w < MIN_WIDTH) w = MIN_WIDTH;
		double h = bounds.getHeight();
		if (h < MIN_HEIGHT) h = MIN_HEIGHT;
		
		// A new rectangle is passed to the base class, so the caller's bounds object is not
		// modified.
		super.setBounds(new Rectangle2D.Double(bounds.getX(), bounds.getY(), w, h));
	}

}
