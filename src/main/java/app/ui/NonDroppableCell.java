/*
 * Point cell whose isAllowedPosition refuses every position in every graph.
 */
package app.ui;

import java.awt.geom.Point2D;

import org.jgraph.JGraph;

public class NonDroppableCell extends BoundedPoint
{
	public NonDroppableCell(double x, double y)
	{
		super(x, y);
	}

	@Override
	public boolean isAllowedPosition(JGraph graph, Point2D position)
	{
		return false;
	}

}
