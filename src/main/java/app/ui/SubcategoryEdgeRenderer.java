/*
 * Renders diagram edges with custom end decorations, and draws a subcategory icon at the midpoint
 * of edges whose relation is a placeholder. createShape rebuilds each edge path from the view's
 * points and asks createLineEnd for the begin and end decorations, which are assembled from the
 * arrowEnd, circleEnd and crossEnd pieces. getRendererComponent runs for each cell: it records the
 * host QueryGraph and places the icon using the line shape that createShape left on the view.
 * paintLabel then draws that icon and, when allowed, the label. The per-cell state is kept in
 * fields, so it belongs to whichever cell was prepared last.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.EdgeRenderer;

public class SubcategoryEdgeRenderer extends EdgeRenderer {

  public static final ImageIcon exclusiveIcon = IconLoader.loadElegantIcon("er/subcategory-exclusive.png");
  public static final ImageIcon inclusiveIcon = IconLoader.loadElegantIcon("er/subcategory-inclusive.png");
  
  /** Decorators */
  public static final int DECO_LINE = -1;
  public static final int NULLS = -2;
  public static final int DECO_TWO_ARROWS = -3;
  public static final int DECO_BARBED_CROSS = -4;
  /**
   * Shares the value -2 with NULLS, so a decoration code of -2 is drawn as the circle form.
   */
  public static final int DECO_CIRCLE = -2;
  public static final int DECO_HIDDEN = -6;
  public static final int NONE = -7;

  public static final float DEFAULT_DECO_SIZE = 9f;

  private QueryGraph graphHost;
  /**
   * Buffers for PathIterator.currentSegment, which can write up to six coordinates.
   */
  private double[] startCoords = new double[6];
  private double[] endCoords = new double[6];
  private transient Point iconPosition;
  private transient ImageIcon currentIcon;

  /**
   * Override from the base class so we can return this instance as the
   * renderer instance for all cells.
   */
  public Component getRendererComponent(JGraph graph, CellView view,
      boolean sel, boolean focus, boolean preview) {
    // If the host is not a QueryGraph, graphHost is null, and shouldPaintLabel then always returns
    // true.
    graphHost = (graph instanceof QueryGraph) ? (QueryGraph)graph : null;
    super.getRendererComponent(graph, view, sel, focus, preview);
    // Cleared for each cell, so an icon computed for an earlier cell is not drawn on this one.
    iconPosition = null;
    // The cell must be a RelationEdge. For placeholder relations, the view must also be a
    // LinkEdgeView and the relation a SubcategoryRelationship, or the casts fail.
    RelationEdge e = (RelationEdge) view.getCell();
    ERelation r = e.getRelation();
    if (r.isPlaceholder()) {
      Shape s = ((LinkEdgeView)view).lineShape;
      if (s != null) {
        int count = 0;
        // First pass only counts the path segments, so the middle can be found on a second pass.
        for (PathIterator it = s.getPathIterator(null); !it.isDone(); it.next()) {
          count++;
        }
        if (count > 0) {
          // With 4 segments the index is 1: one segment is skipped, then the coordinates of the
          // second and third segments are read.
          int index = count / 2 - 1;
          PathIterator it = s.getPathIterator(null);
          while (index-- > 0) {
            it.next();
          }
          it.currentSegment(startCoords);
          it.next();
          it.currentSegment(endCoords);
          currentIcon = ((SubcategoryRelationship)r).isExclusive() ? exclusiveIcon : inclusiveIcon;
          // Averages the two segment end points and subtracts half the icon size so the icon is
          // centred. For example, (0,0) and (100,40) with a 16x16 icon give (42,12). The exclusive
          // icon's size is used for both icons.
          int x = (int)((startCoords[0] + endCoords[0] - exclusiveIcon.getIconWidth()) / 2f);
          int y = (int)((startCoords[1] + endCoords[1] - exclusiveIcon.getIconHeight()) / 2f);
          iconPosition = new Point(x, y);
        }
      }
    }
    return this;
  }
  /**
   * Returns the shape for one of the end decorations, or null for hidden ones.
   * The decoration is always drawn with the default size.
   * 
   * @param src the origin (from point).
   * @param dst the end point(to point).
   * 
   * @return Shape that represents the end of the edge.
   */
  protected Shape createLineEnd(int size, int decoration, Point2D src,
      Point2D dst) {
    if (src == null || dst == null) {
      return null;
    }

    int decor = 9;

    // Clamped to at least 1, so coincident points do not cause a division by zero.
    int d = (int)Math.max(1, dst.distance(src));
    // Produces a 9-pixel vector pointing from dst back toward src. For src (0,0) and dst (90,0), d
    // is 90, offset is -9 and offset2 is 0.
    int offset = (int) -(decor * (dst.getX() - src.getX()) / d);
    int offset2 = (int) -(decor * (dst.getY() - src.getY()) / d);

    switch (decoration) {
      case NONE:
      case DECO_HIDDEN:
        return null;
      case DECO_BARBED_CROSS:
        // Appending with connect set to false keeps each piece as a separate subpath.
        Path2D.Float result = new Path2D.Float(arrowEnd(src, dst, offset, offset2));
        result.append(crossEnd(src, dst, offset, offset2), false);
        return result;
      case DECO_TWO_ARROWS:
        result = new Path2D.Float(arrowEnd(src, dst, offset, offset2));
        result.append(circleEnd(src, dst, offset, offset2), false);
        result.append(crossEnd(src, dst, offset, offset2), false);
        return result;
      case DECO_CIRCLE:
        result = new Path2D.Float(arrowEnd(src, dst, offset, offset2));
        result.append(circleEnd(src, dst, offset, offset2), false);
        return result;
      case DECO_LINE:
        return arrowEnd(src, dst, offset, offset2);
    }

    // Decoration codes not handled above go to the base class, with size 9.
    return super.createLineEnd(decor, decoration, src, dst);
  }

  protected static Shape circleEnd(Point2D src, Point2D dst, int offset, int offset2) {
    float dec = 4f;
    // A circle of radius 4 centred one full offset back from dst; in the 90-pixel example, that
    // centre is (81,0).
    return new Ellipse2D.Float((float)(dst.getX() + offset - dec), (float)(dst.getY() + offset2 - dec), dec + dec, dec + dec);
  }

  protected static Shape arrowEnd(Point2D src, Point2D dst, int offset, int offset2) {
    GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO, 4);
    // Draws a 9-pixel bar perpendicular to the edge, half an offset back from dst. In the example
    // it runs from (85.5,4.5) to (85.5,-4.5).
    path.moveTo((float)(dst.getX() + offset/2f + offset2/2f), (float)(dst.getY() + offset2/2f - offset/2f));
    path.lineTo((float)(dst.getX() + offset/2f - offset2/2f), (float)(dst.getY() + offset2/2f + offset/2f));
    return path;
  }

  protected static Shape crossEnd(Point2D src, Point2D dst, int offset, int offset2) {
    GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO, 4);
    // Draws two strokes from dst to points on either side of the edge. In the example they run
    // from (85.5,0) to (90,4.5) and to (90,-4.5).
    path.moveTo((float)(dst.getX() + offset/2f + offset2/2f), (float)dst.getY());
    path.lineTo((float)dst.getX(), (float)(dst.getY() + offset2/2f - offset/2f));
    path.moveTo((float)(dst.getX() + offset/2f - offset2/2f), (float)dst.getY());
    path.lineTo((float)dst.getX(), (float)(dst.getY() + offset2/2f + offset/2f));
    return path;
  }

  protected void paintLabel(Graphics g, String label, Point2D p2, boolean theta) {
    // Paint Icon
    if (iconPosition != null) {
      // Draws the midpoint icon computed by getRendererComponent, with this renderer as the image
      // observer.
      g.drawImage(currentIcon.getImage(), iconPosition.x, iconPosition.y, this);
    }
    if (shouldPaintLabel()) {
      super.paintLabel(g, label, p2, theta);
    }
  }
  
  protected boolean shouldPaintLabel() {
    if (graphHost == null) {
      return true;
    }
    // Inside a QueryGraph, labels appear only when its layout options are editable.
    return graphHost.getLayoutOptions().getEditable();
  }

  /**
   * Builds the edge path from the view's points and attaches the end
   * decorations.
   * 
   * @return the new shape for the component.
   */
  protected Shape createShape() {

    // With fewer than two points there is no line to build, so no shape is returned.
    int n = view.getPointCount();
    if (n < 2) {
      return null;
    }

    Point2D src = view.getPoint(0);
    Point2D dst = view.getPoint(n - 1);

    // The neighbouring points set each decoration's direction: the begin decoration points from p0
    // to src, the end decoration from pe to dst. With exactly two points, p0 is dst and pe is src.
    Point2D p0 = view.getPoint(1);
    Point2D pe = view.getPoint(n - 2);
    // The view's path object is reused and cleared between builds instead of being allocated each
    // time.
    if (view.sharedPath == null) {
      view.sharedPath = new GeneralPath(GeneralPath.WIND_NON_ZERO, n);
    } else {
      view.sharedPath.reset();
    }

    // Creates the begin and end shapes to paint the endings
    if (beginDeco != 0) {
      view.beginShape = createLineEnd(beginSize, beginDeco, p0, src);
    } else {
      view.beginShape = null;
    }

    if (endDeco != 0) {
      view.endShape = createLineEnd(endSize, endDeco, pe, dst);
    } else {
      view.endShape = null;
    }

    // Freshly regenerates the path from the points
    view.sharedPath.moveTo((float) src.getX(), (float) src.getY());

    for (int i = 1; i < n - 1; i++) {
      Point2D pt = view.getPoint(i);
      view.sharedPath.lineTo((float) pt.getX(), (float) pt.getY());
    }

    view.sharedPath.lineTo((float) dst.getX(), (float) dst.getY());

    view.sharedPath.moveTo((float) dst.getX(), (float) dst.getY());

    if (view.endShape == null && view.beginShape == null) {
      view.lineShape = view.sharedPath;
    } else {
      // lineShape is a copy taken before the decorations are appended, so it holds only the line
      // itself; getRendererComponent walks this copy to find the icon's midpoint. When neither end
      // has a decoration, lineShape and sharedPath are the same object.
      view.lineShape = (GeneralPath) view.sharedPath.clone();
      if (view.endShape != null) {
        view.sharedPath.append(view.endShape, true);
      }
      if (view.beginShape != null) {
        view.sharedPath.append(view.beginShape, true);
      }
    }
    return view.sharedPath;
  }


}
