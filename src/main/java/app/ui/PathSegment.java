/*
 * Abstract draggable piece of an edge path, covering the points from startIndex to endIndex of a
 * LinkEdgeView, with BoundedPoint handles that it sets itself as owner of. Subclasses supply the
 * cursor, hit testing, painting and zoom adjustment. On the first drag, the covered points are
 * swapped for copies of the handles. Each drag then calls isAllowedPosition on every handle with
 * the graph and the target point, converts the handle's position from screen coordinates and
 * writes it into the edge.
 */
package app.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;

import org.jgraph.JGraph;

public abstract class PathSegment
{
  public static final Color segmentColor =
      new Color(96, 192, 96);

  public static final int minHandleSize = 3;
  public static final int maxHandleSize = 4;

  private JGraph graph;
  private LinkEdgeView graphModel;
  private int startIndex;
  private int endIndex;
  private BoundedPoint[] handles;

  private boolean dirty = true;

  public PathSegment(JGraph graph, LinkEdgeView graphModel,
                     int startIndex, int endIndex, BoundedPoint[] handles)
  {
    this.graph = graph;
    this.graphModel = graphModel;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.handles = handles;

    for (BoundedPoint p : handles)
    {
      p.setOwner(this);
    }
  }

  public abstract Cursor getCursor();

  public abstract boolean contains(double x, double y);


  public boolean contains(Point p)
  {
    return contains(p.getX(), p.getY());
  }

  public abstract void paint(Graphics g);

  public void dragTo(Point2D p)
  {
    graphModel.setPointsModified(true);

    // On the first drag, replace the segment's points with the handles
    if (dirty)
    {
      dirty = false;

      // Removing from the highest index down keeps the lower indices valid while points are
      // deleted.
      for (int i = endIndex; i >= startIndex; i--)
      {
	graphModel.removePoint(i);
      }

      int index = startIndex;
      for (BoundedPoint p2 : handles)
      {
	graphModel.addPoint(index, LinePath.copyPoint(p2));

	// Each handle records the edge point index it now drives, which later drags use in setPoint.
	p2.setIndex(index++);
      }
    }
    for (BoundedPoint p2 : handles)
    {
      p2.isAllowedPosition(graph, p);
      Point2D.Double real = new Point2D.Double(p2.getX(), p2.getY());
      graph.fromScreen(real);
      graphModel.setPoint(p2.getIndex(), real);
    }
  }

  abstract public void adjustForZoom(double sizeFactor);

  BoundedPoint[] getHandles()
  {
    return handles;
  }
}
