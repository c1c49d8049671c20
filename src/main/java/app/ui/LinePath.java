/*
 * Holds a polyline of points together with the bounds of the source and target shapes it connects,
 * plus a modified flag. simplify returns a new path with repeated and collinear points dropped,
 * serialize writes bounds and points as one comma-separated string, and parse reads that string
 * back. The bounds-changed checks compare stored bounds with current ones, and getBounds gives the
 * box around all points.
 */
package app.ui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinePath
{
	/**
	 * The list passed to the constructor is stored as is, so the caller and this path share it and
	 * setPoint, insertPoint and remove change it in place.
	 */
	private ArrayList<Point2D> points;
	
	private Rectangle2D        sourceBounds, targetBounds;
	
	private boolean            modified;
	
	public LinePath(ArrayList<Point2D> points, Rectangle2D sourceBounds, Rectangle2D targetBounds, boolean modified) {
		super();
		this.points       = points ;
		// Bounds are copied on the way in, so later changes to the caller's rectangles are not
		// seen; null bounds throw NullPointerException inside copyRect.
		this.sourceBounds = copyRect(sourceBounds);
		this.targetBounds = copyRect(targetBounds);
		this.modified     = modified;
	}
	
	/**
	 * Walks the points once, holding the two most recently visited non-repeated points in p0 and
	 * p1. Example: (0,0),(0,0),(5,0),(10,0),(10,5) skips the repeated (0,0), drops (5,0) when
	 * (10,0) proves it lies on the line, and returns (0,0),(10,0),(10,5).
	 */
	public LinePath simplify() {
		ArrayList clean = new ArrayList(size());
		
		Point2D p0 = null, p1 = null; // 'p0' and 'p1' are last two points
										// 'curr' is current newly added point
		for (Point2D curr : points) {
			
			if (p0 != null) {
				// skip a point at the same coordinates as the last one
				if (samePoint(p0, curr)) {
					continue;
				}
				// new coos ARE collinear with the last 2: drop the middle one
				if (p1 != null && isCollinear(p1, p0, curr)) {
					clean.remove(clean.size() - 1);
				}
			}
			p1 = p0;
			p0 = curr;
			clean.add(copyPoint(curr));
			
		}
		
		// The result is always marked modified, even when no point was removed.
		return new LinePath(clean, copyRect(sourceBounds), copyRect(targetBounds), true);
	}
	
	public Point2D getPoint(int i) {
		return points.get(i) ;
	}
	
	public int size() {
		return points.size() ;
	}

	public List getPoints() {
		return Collections.unmodifiableList(points) ;
	}
	
	public void setPoint(int i, Point2D point) {
		points.set(i, point) ;
	}
	
	public void insertPoint(int i, Point2D point) {
		points.add(i, point) ;
	}

	public void remove(int i) {
		points.remove(i) ;		
	}
	
	public void setModified(boolean v) {
		this.modified = v ;
	}
	
	public boolean isModified() {
		return this.modified ;
	}
	
	public static Point2D copyPoint(Point2D src) {
		return new Point2D.Double(src.getX(), src.getY()) ;
	}
	
	public static Rectangle2D copyRect(Rectangle2D src) {
		return new Rectangle2D.Double(src.getX(), src.getY(), src.getWidth(), src.getHeight()) ;
	}

	/**
	 * returns true if two lines are parallel, this uses integer arithmetic.
	 */
	protected static boolean isCollinear(Point2D s21, Point2D s22, Point2D s2) {
		
		// Deltas are truncated toward zero, so fractional coordinates are compared at whole-unit
		// precision.
		int pre1x = (int)(s22.getX() - s21.getX()) ;
		int pre1y = (int)(s22.getY() - s21.getY()) ;

		int pre2x = (int)(s2.getX() - s22.getX()) ;
		int pre2y = (int)(s2.getY() - s22.getY()) ;
		
		// Vertical steps are settled before cross-multiplying: both vertical means collinear,
		// exactly one means not. Otherwise slopes match when dx1*dy2 equals dx2*dy1, e.g.
		// (0,0),(2,1),(6,3) gives 2*2 == 4*1. A reversal along the same line, such as
		// (0,0),(4,0),(2,0), also counts as collinear.
		if (pre1x == 0) {
			if (pre2x == 0) {
				return true ;
			} else {
				return false ;
			}
		} else {
			if (pre2x == 0) {
				return false ;
			}
		}
		
		return (pre1x * pre2y) == (pre2x * pre1y) ;
	}

	/**
	 * Compares truncated coordinates, so (1.2, 3.9) and (1.8, 3.1) count as the same point.
	 */
	protected static boolean samePoint(Point2D p1, Point2D p2) {
		return (int)p1.getX() == (int)p2.getX() &&
			   (int)p1.getY() == (int)p2.getY() ;
	}

	public boolean hasSourceBoundsChanged(Rectangle2D bounds) {
		return ! GuiUtils.equals(this.sourceBounds, bounds) ;
	}

	public boolean hasTargetBoundsChanged(Rectangle2D bounds) {
		return ! GuiUtils.equals(this.targetBounds, bounds) ;
	}

	public void setSourceBounds(Rectangle2D bounds) {
		this.sourceBounds = bounds ;
	}
	
	public void setTargetBounds(Rectangle2D bounds) {
		this.targetBounds = bounds ;		
	}

	/**
	 * Ties go to vertical: a 45-degree segment, where both differences are equal, returns false.
	 */
	public boolean isHorizontalSegment(int i, int j) {
		Point2D p0 = getPoint(i) ;
		Point2D p1 = getPoint(j) ;
		
		return Math.abs(p0.getX() - p1.getX()) > Math.abs(p0.getY() - p1.getY()) ;
	}
	
	/**
	 * Output is four source-bound numbers, four target-bound numbers, the point count, then one
	 * x,y pair per point; a single point (5,5) between 10-by-10 boxes at the origin and at (50,50)
	 * gives 0.0,0.0,10.0,10.0,50.0,50.0,10.0,10.0,1,5.0,5.0.
	 */
	public String serialize() {
		StringBuilder sb = new StringBuilder() ;
		
		sb.append(sourceBounds.getX()) ;
		sb.append(',') ;
		sb.append(sourceBounds.getY()) ;
		sb.append(',') ;
		sb.append(sourceBounds.getWidth()) ;
		sb.append(',') ;
		sb.append(sourceBounds.getHeight()) ;
		
		sb.append(',') ;

		sb.append(targetBounds.getX()) ;
		sb.append(',') ;
		sb.append(targetBounds.getY()) ;
		sb.append(',') ;
		sb.append(targetBounds.getWidth()) ;
		sb.append(',') ;
		sb.append(targetBounds.getHeight()) ;
		
		sb.append(',') ;
		
		sb.append(points.size()) ;
		for (Point2D point: points) {
			sb.append(',') ;
			sb.append(point.getX()) ;
			sb.append(',') ;
			sb.append(point.getY()) ;
		}
		return sb.toString() ;
	}
	
	/**
	 * Reads fields in the order serialize writes them; null input, a bad number or too few fields
	 * end in the caught exception or the null branch and return null, while fields beyond the
	 * declared count are ignored.
	 */
	public static LinePath parse(String value) {
		try {
			if (value != null) {
				String[] segment = value.split(",") ;
				
				int i = 0 ;
				double x = Double.parseDouble(segment[i++]) ;
				double y = Double.parseDouble(segment[i++]) ;
				double w = Double.parseDouble(segment[i++]) ;
				double h = Double.parseDouble(segment[i++]) ;
				
				Rectangle2D.Double sourceBounds = new Rectangle2D.Double(x, y, w, h) ;

				x = Double.parseDouble(segment[i++]) ;
				y = Double.parseDouble(segment[i++]) ;
				w = Double.parseDouble(segment[i++]) ;
				h = Double.parseDouble(segment[i++]) ;
				
				Rectangle2D.Double targetBounds = new Rectangle2D.Double(x, y, w, h) ;
				
				int count = Integer.parseInt(segment[i++]) ;
				
				// we'll assume no one wants more than 10K points
				if (count <= 0 || count >= 10000) {
					return null ;
				}
				ArrayList list = new ArrayList() ;
				
				for (int j = 0 ; j < count ; j ++) {
					x = Double.parseDouble(segment[i++]) ;
					y = Double.parseDouble(segment[i++]) ;
					
					list.add(new Point2D.Double(x, y)) ;
				}
				
				return new LinePath(list, sourceBounds, targetBounds, true) ;
			}
		} catch (Exception ex) {
		}
		return null ;
	}

	/**
	 * With no points the minimums stay at positive infinity and the maximums at negative infinity,
	 * so the box has an infinite origin and negative infinite size.
	 */
	public Rectangle2D getBounds() {
		double minX = Double.POSITIVE_INFINITY ;
		double maxX = Double.NEGATIVE_INFINITY ;
		double minY = Double.POSITIVE_INFINITY ;
		double maxY = Double.NEGATIVE_INFINITY ;
		
		for (Point2D point : points) {
			double v = point.getX() ;
			if (v < minX) {
				minX = v ;
			}
			if (v > maxX) {
				maxX = v ;
			}
			v = point.getY() ;
			if (v < minY) {
				minY = v ;
			}
			if (v > maxY) {
				maxY = v ;
			}			
		}
		return new Rectangle2D.Double(minX, minY, maxX - minX, maxY - minY) ;
	}
}
