/*
 * Paints a straight black line while it is being dragged out on a zoomable query graph. The start
 * point is kept in unscaled graph coordinates and multiplied by the graph's current scale at paint
 * time. The end point is taken as-is from mouse events, in view pixels.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class LineDrawable implements Painter
{
	private QueryGraph zoomable;
	private int startX;
	private int startY;

	private int endX;
	private int endY;

	public LineDrawable(QueryGraph panel, int startx, int starty)
	{
		zoomable = panel;
		startX = startx;
		startY = starty;
	}

	/** Remember the new ending point, but don't draw it yet */
	public void setEndPoint(MouseEvent e)
	{
		endX = e.getX();
		endY = e.getY();
	}

	public void paint(Graphics2D g2d)
	{
		double scale = zoomable.getScale();
		g2d.setColor(Color.black);
		g2d.drawLine((int)(startX * scale), (int)(startY * scale), endX, endY);
	}

	/**
	 * Bounding box of the scaled line, widened by one pixel so a zero-length line still gets a 1x1
	 * area. For example, start (10,20) at scale 2 and end (5,50) give x 5, y 40, width 16 and
	 * height 11.
	 */
	public Rectangle getViewRect()
	{
		double scale = zoomable.getScale();
		int x1 = (int)(startX * scale);
		int y1 = (int)(startY * scale);

		return new Rectangle(
			Math.min(x1, endX),
			Math.min(y1, endY),
			Math.abs(x1 - endX) + 1,
			Math.abs(y1 - endY) + 1);
	}
}
