package app.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Draws a thumb rectangle for the viewport's visible region, scaled into the minimap. Dragging the
 * thumb scrolls the viewport, and dragging its bottom-right handle rescales the source graph.
 */
public  class MiniMapNavigator
	implements MouseListener,
				   MouseMotionListener,
				   PropertyChangeListener,
				   ChangeListener
{
	// Drag edge flags
	public final int LEFT_EDGE_FLAG;
	public final int RIGHT_EDGE_FLAG;
	public final int TOP_EDGE_FLAG;
	public final int BOTTOM_EDGE_FLAG;

	public final int TOP_LEFT_CORNER;
	public final int TOP_RIGHT_CORNER;
	public final int BOTTOM_LEFT_CORNER;
	public final int BOTTOM_RIGHT_CORNER;

	int thumbWidth;
	int thumbHeight;
	int dragOffsetX;
	int dragOffsetY;
	
	Rectangle contentBounds;
	Rectangle thumbRect;
	Rectangle dragStartRect;
	Rectangle dragStartBounds;
	Rectangle handleRect;
	
	Container container;

	// Viewport we are monitoring
	JViewport viewport;

	// The basic geometry of the minimap
	double lastScale;
	double viewScaleRatio;


	// Cursor information variables
	boolean isActive;
	boolean isResizing;


	// Stroke used to draw the navigator
	BasicStroke normalStroke;
	float[] dashPattern;
	BasicStroke dashedStroke;
	private java.awt.Point tmpPoint;

	static final int HANDLE_SIZE = 4;

	final GraphOverviewPanel owner;

	public MiniMapNavigator(GraphOverviewPanel _owner, Container container, JViewport viewport)
	{
		// Some constant initialization
		owner = _owner;
		// Each flag is one bit so edges can be ORed into a mask: TOP_LEFT_CORNER is 1|4 = 5 and
		// BOTTOM_RIGHT_CORNER is 2|8 = 10. cursorForEdges matches these literal values.
		LEFT_EDGE_FLAG = 1;
		RIGHT_EDGE_FLAG = 2;
		TOP_EDGE_FLAG = 4;
		BOTTOM_EDGE_FLAG = 8;
		TOP_LEFT_CORNER = LEFT_EDGE_FLAG | TOP_EDGE_FLAG;
		TOP_RIGHT_CORNER = RIGHT_EDGE_FLAG | TOP_EDGE_FLAG;
		BOTTOM_LEFT_CORNER = LEFT_EDGE_FLAG | BOTTOM_EDGE_FLAG;
		BOTTOM_RIGHT_CORNER = RIGHT_EDGE_FLAG | BOTTOM_EDGE_FLAG;

		// Information about the container of the minimap
		thumbWidth = 50;
		thumbHeight = 25;

		// Backup of the last scale to adjust displays due to changes
		lastScale = 1.0;
		// Maps view coordinates to minimap coordinates. Example: owner.scale 0.25 over lastScale
		// 1.0 gives 0.25, so view position 400,200 puts the thumb at 100,50.
		viewScaleRatio = (owner.scale / lastScale);

		// Boolean initialization
		isActive = false;
		isResizing = false;

		// Stroke used to draw the navigator
		normalStroke = new
							   BasicStroke(1.0f);
		dashPattern = new float[]
							  		{2.5f};
		dashedStroke = new BasicStroke(1.0f,
										BasicStroke.CAP_BUTT,
										BasicStroke.JOIN_MITER,
										1.0f,
										dashPattern,
										0.0f);

		// Connect this minimap to the viewport we are monitoring
		this.container = container;
		this.viewport = viewport;
		// Registering here is what makes scrolling move the thumb.
		this.viewport.addChangeListener(this);

		// Create drawing components
		thumbRect = new Rectangle(0, 0, thumbWidth, thumbHeight);
		tmpPoint = new java.awt.Point(0,0);
		handleRect = new Rectangle(HANDLE_SIZE, HANDLE_SIZE);

	}

	private boolean isOverThumb(MouseEvent e)
	{
		return thumbRect.contains(e.getX(), e.getY());
	}

	public JViewport getViewport() { return viewport; }


	public void stateChanged(ChangeEvent e)
	{
		// Viewport changes are ignored during a resize so the thumb is not moved under the user.
		if (!isResizing)
		{
			syncThumbToViewport();
			container.repaint();
		}
	}

	public void syncThumbToViewport()
	{
		java.awt.Point viewportPosition = this.viewport.getViewPosition();

		// Calculate the ratio of the view.

		viewScaleRatio = (owner.scale / lastScale);
		int x1 = (int)viewportPosition.getX();
		int y1 = (int)viewportPosition.getY();

		x1 = (int) (x1 * viewScaleRatio);
		y1 = (int) (y1 * viewScaleRatio);

		thumbRect.setLocation(x1, y1);
	}

	/**
	 * This function is called when the scale of JGraph has been changed.  For
	 * example, the user might do a zooming.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		if(!isResizing)
		{
			// The new value must be a Double, otherwise the cast throws ClassCastException.
			lastScale = ((Double)evt.getNewValue()).doubleValue();
			viewScaleRatio = (owner.scale / lastScale);

			container.repaint();
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// The cursor is the default everywhere except the bottom-right handle. The offset keeps
		// the grab point: with the thumb at x=100 and a press at 110 the offset is -10, so
		// dragging to 150 puts the thumb at 140.
		if (container.getCursor().getType() == Cursor.DEFAULT_CURSOR)
		{
			// Calculate the position to move from(aka, the initial position the user
			// begins to drag)
			dragOffsetX = thumbRect.x - e.getX();
			dragOffsetY = thumbRect.y - e.getY();
			if (isOverThumb(e))
			{
				moveThumb(e);
				isActive = true;
			}
		}
		else
		{
			// Any non-default cursor starts a resize. The snapshots need contentBounds, which
			// update creates, because copying a null Rectangle throws.
			isResizing = true;
			dragStartRect = new
									   Rectangle(thumbRect);
			dragStartBounds = new
										Rectangle(contentBounds);
		}
	}

	public void mouseDragged(MouseEvent e)
	{
		if (isActive)
		{
			moveThumb(e); // This will cause real-time dragging of the viewport
			scrollViewportToThumb(e);
		}
		else if (isResizing)
		{
			// Depending upon the corner the user selected for sizing, take different actions
			switch (container.getCursor().getType())
			{

				/* Resize the thumb */
				case Cursor.SE_RESIZE_CURSOR:
					resizeThumb(e);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Resize the thumb, keeping the aspect ratio it had when the drag started.
	 */
	private void resizeThumb(MouseEvent e)
	{
		int tmpX = (int)dragStartRect.getX();
		int tmpY = (int)dragStartRect.getY();
		double h;
		double w;

		// Calculate the maximum of delta among X and Y
		w = e.getX() - dragStartRect.getMinX();
		h = e.getY() - dragStartRect.getMinY();
		if (w > h)
		{
			h = ((dragStartRect.getHeight() * w) / dragStartRect.getWidth());
		}
		else
		{
			w = ((dragStartRect.getWidth() * h) / dragStartRect.getHeight());
		}
		thumbRect.setBounds(tmpX, tmpY, (int) w, (int) h);
		// The minimum size is applied before clamping, so the clamp has the final say.
		enforceMinSize();
		clampToDragBounds();

		// Calculate thumbnail scale, and change graph scale accordingly
		double thumbScale;
		// The graph scale moves inversely to the thumb. Example: width 50 to 100 gives thumbScale
		// 2, so lastScale 1.0 becomes 0.5.
		thumbScale = thumbRect.getWidth() / dragStartRect.getWidth();
		owner.sourceGraph.setScale((1 / thumbScale) * lastScale);

		container.repaint();
	}

	private void onDragIdle(MouseEvent e)
	{

	}

	private void onDragPreview(MouseEvent e)
	{

	}

	private void onDragCancel(MouseEvent e)
	{

	}


	/**
	 * Each edge counts within tolerance pixels, with its span extended by tolerance at both ends.
	 * Near the bottom-right corner the mask is 2|8 = 10.
	 */
	private int getEdgeMask(MouseEvent e, double tolerance)
	{
		double mx = e.getX();
		double my = e.getY();
		double x1 = thumbRect.getX();
		double y1 = thumbRect.getY();
		double x2 = x1 + thumbRect.getWidth();
		double y2 = y1 + thumbRect.getHeight();
		int mask = 0;

		if(Math.abs(mx - x1) < tolerance && my + tolerance > y1 && my <
				   y2 + tolerance)
		{
			mask |= LEFT_EDGE_FLAG;
		}
		if(Math.abs(mx - x2) < tolerance && my + tolerance > y1 && my <
				   y2 + tolerance)
		{
			mask |= RIGHT_EDGE_FLAG;
		}
		if(Math.abs(my - y1) < tolerance && mx + tolerance > x1 && mx <
				   x2 + tolerance)
		{
			mask |= TOP_EDGE_FLAG;
		}
		if(Math.abs(my - y2) < tolerance && mx + tolerance > x1 && mx <
				   x2 + tolerance)
		{
			mask |= BOTTOM_EDGE_FLAG;
		}

		return mask;
	}

	public void mouseReleased(MouseEvent e)
	{
		if (isActive)
		{
			isActive = false;
		}
		if (isResizing)
		{
			// Commits the dragged scale as the new baseline before scrolling to the thumb.
			lastScale = owner.sourceGraph.getScale();
			viewScaleRatio = (owner.scale / lastScale);
			isResizing = false;
			scrollViewportToThumb(e);
		}
	}

	private void scrollViewportToThumb(MouseEvent e)
	{
		// Inverse of syncThumbToViewport, clamped at the far end. Example: ratio 0.25 and thumb x
		// 100 give 400. With a 1000 wide view and 300 visible, 800 becomes 700.
		int x = (int) (1/viewScaleRatio * thumbRect.getX());
		int y = (int) (1/viewScaleRatio * thumbRect.getY());

		Rectangle viewRect = viewport.getViewRect();
		if (x + viewRect.getWidth() > viewport.getViewSize().getWidth())
		{
			x = (int) (viewport.getViewSize().getWidth() - viewRect.getWidth());
		}
		if ((y + viewRect.getHeight()) > viewport.getViewSize().getHeight())
		{
			y = (int) (viewport.getViewSize().getHeight() - viewRect.getHeight());
		}

		tmpPoint.setLocation(x,y);
		viewport.setViewPosition(tmpPoint);
	}

	public void mouseClicked(MouseEvent e)
	{
		if (!isOverThumb(e))
		{
			isActive = true;
			// A click off the thumb moves its top-left corner to the click point, then clamps it
			// and scrolls there.
			thumbRect.setLocation(e.getPoint());
			clampThumbToBounds();
			container.repaint();
			isActive = false;
			scrollViewportToThumb(e);
		}
	}

	public void mouseMoved(MouseEvent e)
	{
		// Edges count within 5 pixels of the pointer.
		int tempType = cursorForEdges(getEdgeMask(e, 5.0f));
		container.setCursor(Cursor.getPredefinedCursor(tempType));
	}
	public void mouseExited(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * Depending upon position of point relative to selection, give the
	 * appropriate cursor
	 * @param cursorFlags: A bit mask that indicates which edge(s) of the selection
	 * are under the preview.
	 * @return : The cursor to display
	 */
	private int cursorForEdges(int cursorFlags)
	{
		// Only mask 10, the bottom-right corner, gives a resize cursor. Every other mask,
		// including combinations such as 3 or 12 on a thin thumb, stays default.
		int type = Cursor.DEFAULT_CURSOR;

		// At least, a little bit of selection processing
		switch(cursorFlags)
		{
			case 1: // left edge
			case 2: // right edge
			case 4: // top edge
			case 8: // bottom edge
				type = Cursor.DEFAULT_CURSOR;
				break;

			case 5: // top left corner
			case 6: // top right corner
			case 9: // bottom left corner
				type = Cursor.DEFAULT_CURSOR;
				break;

			case 10: // bottom right corner
				type = Cursor.SE_RESIZE_CURSOR;
				break;
		}

		return type;
	}

	public void moveThumb(MouseEvent e)
	{
		thumbRect.setLocation(dragOffsetX + e.getX(),
								  dragOffsetY + e.getY());
		clampThumbToBounds();
		container.repaint();
	}

	public void update(Graphics g)
	{

		if (viewport.getView() == null)
			return;

		// Setup for this update
		Graphics2D g2d = (Graphics2D) g;
		Rectangle rect = viewport.getViewRect();
		Dimension viewSize = viewport.getView().getSize();

		// refresh the view scale ratio
		viewScaleRatio = (owner.scale / lastScale);

		int borderWidth = 0;
		if (contentBounds == null)
		{
			contentBounds = new Rectangle();
		}
		// The content size is the view size times the ratio, and only the size is set. Example:
		// 2000x1000 at 0.25 gives 500x250.
		contentBounds.setSize(((int) (viewSize.getWidth() * viewScaleRatio)) - borderWidth,
							  ((int) (viewSize.getHeight() * viewScaleRatio)) - borderWidth);

		// This is the size of the "thumbnail" on the screen - cool, eh?
		thumbWidth = (int) ((rect.getWidth() * contentBounds.getWidth()) / viewSize.getWidth());
		thumbHeight = (int) ((rect.getHeight() * contentBounds.getHeight()) / viewSize.getHeight());

		//if we're not resizing then draw our piece as non-dashed stroke,
		//otherwise draw with dash pattern so we don't intrude too much on the map panel
		if (!isResizing)
		{
			g2d.setStroke(normalStroke);
			thumbRect.setSize(thumbWidth, thumbHeight);
		}

		else
		{
			g2d.setStroke(dashedStroke);
		}

		// draw the red resize handle
		int x = (int)thumbRect.getMaxX();
		int y = (int)thumbRect.getMaxY();
		// Centres the handle on the thumb's bottom-right corner, offset by HANDLE_SIZE/2 = 2.
		handleRect.setLocation((x - (HANDLE_SIZE/2)),(y - (HANDLE_SIZE/2)));
		g2d.setColor(Color.red);
		g2d.fill(handleRect);

		g2d.draw(thumbRect);
	}


	/**
	 * Keeps the thumbnail rectangle within the graph-content rectangle.
	 */
	private void clampThumbToBounds()
	{
		// Uses thumbWidth and thumbHeight from the last update, not the thumbRect size. The
		// negative checks run last, so 0 wins when the content is narrower than the thumb.
		// Example: content 500, width 200, x 350 gives 300.
		int goodX = thumbRect.x;
		int goodY = thumbRect.y;

		if (thumbRect.x+thumbWidth > contentBounds.getWidth())
		{
			goodX = (int) contentBounds.getWidth()-thumbWidth;
		}
		if (thumbRect.x < 0)
		{
			goodX = 0;
		}
		if (thumbRect.y + thumbHeight > contentBounds.getHeight())
		{
			goodY = (int) contentBounds.getHeight()-thumbHeight;
		}
		if (thumbRect.y < 0)
		{
			goodY = 0;
		}

		thumbRect.setLocation(goodX, goodY);
	}

	/**
	 * Keeps the resizing rectangle inside the graph rectangle.
	 */
	private void clampToDragBounds()
	{
		// The width is shrunk first, then the height, each time deriving the other side from the
		// start aspect with integer division. Example: start 50x25 and clipped width 100 give
		// height 50.
		if (!contentBounds.contains(thumbRect))
		{
			Rectangle clampRect = thumbRect.intersection(dragStartBounds);
			if (clampRect.width < thumbRect.width)
			{
				thumbRect.width = clampRect.width;
				thumbRect.height = (thumbRect.width * dragStartRect.height) / dragStartRect.width;
			}
			if (clampRect.height < thumbRect.height)
			{
				thumbRect.height = clampRect.height;
				thumbRect.width = (thumbRect.height * dragStartRect.width) / dragStartRect.height;
			}
		}
	}

	/**
	 * Enforce a minimum size on the rectangle we draw in the
	 * MiniMap, so its easy enough to grab the corners
	 */
	private void enforceMinSize()
	{
		// The minimum of 20 applies to the start rectangle's longer side. A square start gets no
		// minimum. Example: start 50x25 and width 10 give 20x10.
		int minSize = 20;
		Rectangle r = dragStartRect;


		if (r.width > r.height)
		{
			if (thumbRect.width < minSize)
			{
				thumbRect.width = minSize;
				thumbRect.height = (int) ((r.getHeight() * minSize) / r.getWidth());
			}
		}
		else if (r.height > r.width)
		{
			if (thumbRect.height < minSize)
			{
				thumbRect.height = minSize;
				thumbRect.width = (int) ((r.getWidth() * minSize) / r.getHeight());
			}
		}
	}

}
