/*
 * Graph point that accepts every proposed move but keeps only the target's y, clamped by the base
 * class, and passes that y to its owner.
 */
package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.JGraph;

public class RectangleVertex extends BoundedPoint
{
  public RectangleVertex(double _posX, double _posY)
  {
    super(_posX,  _posY);
  }
  
  public RectangleVertex(double _posX, double _posY, Rectangle2D rect)
  {
    super(_posX, _posY, topEdge(rect), bottomEdge(rect));
  }

  @Override
  public boolean isAllowedPosition(JGraph _graph, Point2D to)
  {
    this.y=clampToBounds(_graph,to.getY());
    notifyOwner(y);
    return true;
  }

}
