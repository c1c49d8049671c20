/*
 * Computes orthogonal point paths for diagram edges: an edge whose two ends share the same cell
 * details gets a rectangular loop off the box's bottom-right corner, and other edges get elbow
 * paths between points on the two box borders. obtainRoute reuses a stored, modified path when
 * only one end's box moved: it re-anchors that end with adjustSourceEnd or adjustTargetEnd and
 * then simplifies. In other cases it rebuilds the path with buildRoute. findIntersection chooses
 * the border points from weighted anchor positions, and snap and adjustCoordinate keep coordinates
 * on a 10-unit grid inside the box. route returns null, so paths come only from buildRoute and
 * obtainRoute.
 */
package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphLayoutCache;

/** A custom edge router that is different from the standard loop routing in
 * that it uses buildRoute instead of route to define the edge path.
 */
public  class LoopEdgeRouter extends DefaultEdge.LoopRouting {
  
  /**
   * STEP is both the grid spacing used by snap and the extra distance each further self-loop on
   * the same box is pushed out.
   */
  public static final int STEP = 10;
  public static final int WIDTH = 20;
  public static final int HEIGHT = 10;
  
  public List route(GraphLayoutCache cache, EdgeView edge) {
    return null;
  }
  
  public LinePath buildRoute(LinkEdgeView edge, MinSizeVertexView2 sourceCell,
      MinSizeVertexView2 targetCell) {
    LinePath path = null;
    Rectangle2D sourceBounds = sourceCell.getBounds();
    Rectangle2D targetBounds = targetCell.getBounds();
    ERelation erEdge = edge.getEdgeModel();
    
    // Both ends sharing the same details object means the edge loops back to its own box.
    if (sourceCell.getCellDetails() == targetCell.getCellDetails()) {
      // count is one plus the self-referencing relations listed before this edge, so the third
      // loop on a box gets count 3 and sits 30 units out, clear of the first two.
      int count = 1;
      Iterator iter = sourceCell.getCellDetails().getRelations().iterator();
      while (iter.hasNext()) {
        ERelation rel = (ERelation)iter.next();
        if (rel == erEdge) break;
        if (rel.isSelfReferencing()) {
          count++;
        }
      }
      ArrayList pts = createLoopPoints(sourceBounds, count);
      path = new LinePath(pts, sourceBounds, sourceBounds, false);
    }
    else {
      Point2D.Double targetPt = new Point2D.Double();
      Point2D.Double sourcePt = new Point2D.Double();
      // These weights place each anchor as a fraction across the box's width and height, e.g. 0.5
      // is the center.
      double sourceRatio = erEdge.parentWidth();
      double targetRatio = erEdge.childWidth();
      // Each call returns true when the line leaves through the top or bottom edge, which fixes
      // whether that end's first segment runs vertically.
      boolean sourceOrientation = (findIntersection(
          sourceBounds, sourceRatio, targetBounds, targetRatio, sourcePt));
      boolean targetOrientation = (findIntersection(
          targetBounds, targetRatio, sourceBounds, sourceRatio, targetPt));
      ArrayList pts = createElbowPoints(sourcePt, targetPt,
          sourceOrientation, targetOrientation);
      path = new LinePath(pts, sourceBounds, targetBounds, false);
    }
    return path;
  }
  
  protected ArrayList createLoopPoints(final Rectangle2D dims, final int count) {
    // The loop starts from the bottom-right corner: for a box at (0,0) sized 100x50 with count 1,
    // delta is 10 and the points are (100,40), (130,40), (130,70), (90,70), (90,50), leaving
    // through the right edge and returning through the bottom edge.
    double x = dims.getX() + dims.getWidth();
    double y = dims.getY() + dims.getHeight();
    int delta = STEP * count;
    ArrayList pts = new ArrayList();
    pts.add(new Point2D.Double(x, y - delta));
    pts.add(new Point2D.Double(x + WIDTH + delta, y - delta));
    pts.add(new Point2D.Double(x + WIDTH + delta, y + HEIGHT + delta));
    pts.add(new Point2D.Double(x - delta, y + HEIGHT + delta)); 
    pts.add(new Point2D.Double(x - delta, y));
    return pts;
  }
  
  public int getPreferredLineStyle(EdgeView edge) {
    return 11;
  }
  
  /**
   * Finds the point where a line, drawn from the center point of the line
   * determined by the relativeWeight parameter, passing through otherBox,
   * terminates on or interesects firstBox.
   @param firstBox the Rectangle containing the line's endpoint
   @param relativeWeight the elasticity ratio - determines the line's startpoint
   @param otherBox the Rectangle containing the line's direction
   @param otherWeight the elasticity ratio for the otherBox
   @param intersection the returned intersection point
   @return whether the line is returned vertically
   */
  public static boolean findIntersection(
      final Rectangle2D firstBox, 
      final double relativeWeight,
      final Rectangle2D otherBox,
      final double otherWeight,
      final Point2D.Double intersection) {
    double x1, y1, x2, y2;
    // Both anchors use the same weight on both axes, so a weight of 0.5 puts an anchor at its
    // box's center.
    x1 = firstBox.getX() + firstBox.getWidth() * relativeWeight;
    y1 = firstBox.getY() + firstBox.getHeight() * relativeWeight;
    x2 = otherBox.getX() + otherBox.getWidth() * otherWeight;
    y2 = otherBox.getY() + otherBox.getHeight() * otherWeight;
    
    double bottomY, rightX;
    double deltaX = x2 - x1;
    double deltaY = y2 - y1;
    // The line is first carried to the vertical side of firstBox that faces the other anchor, and
    // bottomY is the height at which it crosses that side.
    if (x2 > x1) {
      rightX = firstBox.getX() + firstBox.getWidth() - x1;
      bottomY = (rightX * deltaY) / deltaX;
      bottomY = bottomY + y1;
    }
    else {
      rightX = x1 - firstBox.getX();
      bottomY = (rightX * deltaY) / (-deltaX);
      bottomY = bottomY + y1;
    }
    
    // A crossing strictly inside the side's height lands the point on that side, e.g. box
    // (0,0,100,50) at weight 0.5 toward a center at (200,25): bottomY is 25, snapped to 20, x is
    // 100, and the result is false.
    if ((bottomY > firstBox.getY() && (bottomY < firstBox.getY() + firstBox.getHeight()))) {
      intersection.y = adjustCoordinate(bottomY,
          firstBox.getY(), firstBox.getHeight());
      if (x2 > x1) {
        intersection.x = firstBox.getX() + firstBox.getWidth();
      }
      else {
        intersection.x = firstBox.getX();
      }
      return false;
    }
    
    // the line will be returned at the bottom or at the top of the Rectangle
    if (y2 > y1) {
      bottomY = firstBox.getY() + firstBox.getHeight() - y1;
      rightX = (bottomY * deltaX) / deltaY;
      intersection.x = rightX + x1;
      intersection.y = firstBox.getY() + firstBox.getHeight();
    }
    else {
      rightX = y1 - firstBox.getY();
      bottomY = (rightX * deltaX) / (-deltaY);
      intersection.x = bottomY + x1;
      intersection.y = firstBox.getY();
    }
    // The x on the top or bottom edge is snapped and kept inside the box width, and the method
    // returns true.
    intersection.x = adjustCoordinate(intersection.x,
        firstBox.getX(), firstBox.getWidth());
    return true;
  }
  

  public ArrayList createElbowPoints(Point2D sourcePt, Point2D targetPt, 
      boolean sourceOrientation, boolean targetOrientation) {
    // The result holds 3 or 4 points: a single corner when the two ends differ in orientation, or
    // two bends at a snapped midpoint when they match.
    ArrayList points = new ArrayList();
    points.add(sourcePt);
    
    if (sourceOrientation) {
      if (sourceOrientation == targetOrientation) {
        // For example, vertical ends at (100,20) and (300,120) give a bend at y 70 and the points
        // (100,20), (100,70), (300,70), (300,120).
        double bend = sourcePt.getY() + (targetPt.getY() - sourcePt.getY()) / 2;
        bend = snap(bend);
        points.add(new Point2D.Double(sourcePt.getX(), bend));
        points.add(new Point2D.Double(targetPt.getX(), bend));
      }
      else {
        points.add(new Point2D.Double(sourcePt.getX(), targetPt.getY()));
      }
    }
    else { // sourceOrientation is horizontal
      if (sourceOrientation == targetOrientation) {
        double bend = sourcePt.getX() + (targetPt.getX() - sourcePt.getX()) / 2;
        bend = snap(bend);
        points.add(new Point2D.Double(bend, sourcePt.getY()));
        points.add(new Point2D.Double(bend, targetPt.getY()));
      }
      else {
        points.add(new Point2D.Double(targetPt.getX(), sourcePt.getY()));
      }
    }
    points.add(targetPt);
    return points;
  }
  
  public void adjustSourceEnd(LinePath path, final Rectangle2D sourceBounds) {
    if (path.size() < 2) {
      return;
    }
    // The new end is the point where a line from the box center toward point 1 meets the border; a
    // zero-size box with weight 0 makes that anchor exactly point 1.
    Point2D oldPt2 = path.getPoint(1);
    Rectangle2D.Double pt2Rect = new Rectangle2D.Double(oldPt2.getX(), oldPt2.getY(), 0.0, 0.0);
    Point2D.Double newPoint = new Point2D.Double();
    boolean sourceOrientation = findIntersection(sourceBounds, 0.5, pt2Rect, 0.0, newPoint);
    path.setPoint(0, newPoint);
    
    // A two-point path gets two bend points at the middle height so that every segment stays
    // horizontal or vertical.
    if (path.size() <= 2) {
      double midY = (newPoint.getY() + oldPt2.getY()) / 2.0;
      path.insertPoint(1, new Point2D.Double(newPoint.getX(), midY));
      path.insertPoint(2, new Point2D.Double(oldPt2.getX(), midY));
    }
    else {
      // Depending on the new exit side and the direction of the next segment, point 1 is either
      // moved to line up with the new end or two bend points are inserted.
      boolean horizontal =
          path.isHorizontalSegment(1, 2);
      if (sourceOrientation) {
        if (horizontal) {
          path.setPoint(1, new Point2D.Double(newPoint.getX(), oldPt2.getY()));
        }
        else {
          double midY = (newPoint.getY() + oldPt2.getY()) / 2.0;
          path.insertPoint(1, new Point2D.Double(newPoint.getX(), midY));
          path.insertPoint(2, new Point2D.Double(oldPt2.getX(), midY));
        }
      }
      else {
        if (horizontal) {
          double midX = (newPoint.getX() + oldPt2.getX()) / 2.0;
          path.insertPoint(1, new Point2D.Double(midX, newPoint.getY()));
          path.insertPoint(2, new Point2D.Double(midX, oldPt2.getY()));
        }
        else {
          path.setPoint(1, new Point2D.Double(oldPt2.getX(), newPoint.getY()));
        }
      }
    }
    // The new bounds are stored so that later hasSourceBoundsChanged checks compare against this
    // box.
    path.setSourceBounds(sourceBounds);
  }
  
  public void adjustTargetEnd(LinePath path, final Rectangle2D targetBounds) {
    if (path.size() < 2) {
      return;
    }
    // This mirrors adjustSourceEnd at the last point, using the point before it as the direction
    // to aim at.
    int lastPoint = path.size() - 1;
    Point2D oldPt2 = path.getPoint(lastPoint - 1);
    Rectangle2D.Double pt2Rect = new Rectangle2D.Double(oldPt2.getX(), oldPt2.getY(), 0.0, 0.0);
    Point2D.Double newPoint = new Point2D.Double();
    boolean targetOrientation = findIntersection(targetBounds, 0.5, pt2Rect, 0.0, newPoint);
    path.setPoint(lastPoint, newPoint);
    
    // A two-point path gets two bend points at the middle x, so that every segment stays
    // horizontal or vertical.
    if (path.size() <= 2) {
      double midX = (newPoint.getX() + oldPt2.getX()) / 2.0;
      path.insertPoint(lastPoint, new Point2D.Double(midX, oldPt2.getY()));
      path.insertPoint(lastPoint + 1, new Point2D.Double(midX, newPoint.getY()));
    }
    else {
      boolean horizontal =
          path.isHorizontalSegment(lastPoint - 1, lastPoint - 2);
      if (targetOrientation) {
        if (horizontal) {
          path.setPoint(lastPoint - 1, new Point2D.Double(newPoint.getX(), oldPt2.getY()));
        }
        else {
          double midY = (newPoint.getY() + oldPt2.getY()) / 2.0;
          path.insertPoint(lastPoint, new Point2D.Double(oldPt2.getX(), midY));
          path.insertPoint(lastPoint + 1, new Point2D.Double(newPoint.getX(), midY));
        }
      }
      else {
        if (horizontal) {
          double midX = (newPoint.getX() + oldPt2.getX()) / 2.0;
          path.insertPoint(lastPoint, new Point2D.Double(midX, oldPt2.getY()));
          path.insertPoint(lastPoint + 1, new Point2D.Double(midX, newPoint.getY()));
        }
        else {
          path.setPoint(lastPoint - 1, new Point2D.Double(oldPt2.getX(), newPoint.getY()));
        }
      }
    }
    // The new bounds are stored so that later hasTargetBoundsChanged checks compare against this
    // box.
    path.setTargetBounds(targetBounds);
  }
  
  protected static double snap(final double val) {
    // The value is truncated toward zero to a multiple of STEP and rounded up only when the
    // remainder is over 5: 27 becomes 30, 25 becomes 20, and -27 becomes -20.
    int rounded = ((int)(val / STEP)) * STEP;
    if (val - rounded > STEP/2) {
      return rounded + STEP;
    }
    else {
      return rounded;
    }
  }
  
  /**
   * A snapped value outside [min, min + oldLength] is moved one STEP back inside, e.g. min 13 and
   * length 40 turn 14 into a snapped 10 and then 20.
   */
  protected static double adjustCoordinate(double val, final double min, final double oldLength) {
    double newCoord = snap(val);
    if (newCoord < min) {
      return newCoord + STEP;
    }
    else if (newCoord > min + oldLength) {
      return newCoord - STEP;
    }
    else {
      return newCoord;
    }
  }
  
  public LinePath obtainRoute(LinkEdgeView edge, MinSizeVertexView2 sourceCellView,
      MinSizeVertexView2 targetCellView)
  {
    // A missing or unmodified stored path, or one whose two end boxes both moved, is rebuilt. If
    // only one end moved, that end is adjusted and the path is simplified. If neither moved, the
    // stored path is returned unchanged.
    boolean connectionChanged = false, loadRequired = false;
    LinePath path = edge.getPointsData();
    if (path == null) 
      loadRequired = true;
    else if (path.isModified() == false)
      loadRequired = true;
    else if (path.hasSourceBoundsChanged(sourceCellView.getBounds())) {
      if (path.hasTargetBoundsChanged(targetCellView.getBounds())) {
        loadRequired = true;
      }
      else {
        connectionChanged = true;
        adjustSourceEnd(path, sourceCellView.getBounds());
      }
    }
    else if (path.hasTargetBoundsChanged(targetCellView.getBounds())) {
      connectionChanged = true;
      adjustTargetEnd(path, targetCellView.getBounds());
    }
    if (loadRequired) {
      path = buildRoute(edge, sourceCellView, targetCellView);
    }
    else if (connectionChanged) {
      path = path.simplify();
    }
    return path;
  }
  
}
