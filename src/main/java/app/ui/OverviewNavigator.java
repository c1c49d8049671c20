/*
 * Drives a thumbnail navigator for a scrolled graph. A thumb rectangle in overview coordinates
 * mirrors the viewport's visible area, scaled by viewScale (editor.scale / zoomScale). Viewport
 * scrolls move the thumb, dragging or clicking the thumb scrolls the viewport, and dragging its
 * bottom-right handle resizes it, which rescales the graph and updates zoomScale on release.
 * update both paints and recomputes contentBounds and the thumb size; contentBounds is created
 * only there, so it must run before mouse handling that clamps against it. The resizing flag makes
 * the viewport and zoom listeners skip their updates until release.
 */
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

class OverviewNavigator implements MouseListener, MouseMotionListener, PropertyChangeListener, ChangeListener {
  /**
   * Bit flags for thumb edges; hitEdges sets the same values, so right plus bottom is 0x2 | 0x8 =
   * 10.
   */
  public final int EDGE_LEFT;
  public final int EDGE_RIGHT;
  public final int EDGE_TOP;
  public final int EDGE_BOTTOM;
  public final int CURSOR_MOVE;
  public final int CURSOR_RESIZE_H;
  public final int CURSOR_RESIZE_V;
  public final int CURSOR_HAND;
  // thumb dimensions
  int thumbWidth;
  int thumbHeight;

  /**
   * Offset from the pointer to the thumb's corner, taken at press, so a drag keeps the grab point
   * under the pointer.
   */
  int dragOffsetX;
  int dragOffsetY;
  /**
   * Whole view size in overview pixels minus 2, recomputed on every update.
   */
  Rectangle contentBounds;
  Rectangle thumbBounds;
  /**
   * Thumb and content bounds snapshotted at resize start; resizeThumb, constrainAspect and
   * enforceMinSize take their aspect ratio and limits from these.
   */
  Rectangle dragStartBounds;
  Rectangle contentBoundsAtDrag;
  Rectangle handleBounds;
  Container container;
  JViewport viewport;
  /**
   * Graph scale the thumb geometry was computed for; starts at 1 and is replaced from zoom
   * property changes or after a resize.
   */
  double zoomScale;
  /**
   * Factor from view pixels to overview pixels; editor.scale 0.1 with zoomScale 2 gives 0.05.
   */
  double viewScale;
  /**
   * True while the thumb is being dragged or repositioned by a click.
   */
  boolean isActive;
  boolean resizing;
  BasicStroke normalStroke;
  /**
   * A single dash length gives equal 2.5-pixel dashes and gaps for the stroke drawn during a
   * resize.
   */
  float[] dashArray;
  BasicStroke dashedStroke;
  private Point tempPoint;
  final static int HANDLE_SIZE = 4;
  static final int EDGE_TOLERANCE = 5;
  final GraphOverviewPane editor;

  public OverviewNavigator(GraphOverviewPane viewportedpanel, Container container, JViewport viewport) {
    EDGE_LEFT             = 0x1;
    EDGE_RIGHT            = 0x2;
    EDGE_TOP              = 0x4;
    EDGE_BOTTOM           = 0x8;
    CURSOR_MOVE           = 5;
    CURSOR_RESIZE_H       = 6;
    CURSOR_RESIZE_V       = 9;
    CURSOR_HAND           = 10;
    thumbWidth            = 50;
    thumbHeight           = 25;
    zoomScale             = 1.0D;
    editor                = viewportedpanel;
    viewScale             = editor.scale / zoomScale;
    isActive              = false;
    resizing              = false;
    normalStroke          = new BasicStroke(1.0F);
    dashArray             = (new float[] {
      2.5F
    });
    dashedStroke          = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0F, dashArray, 0.0F);
    this.container        = container;
    this.viewport         = viewport;
    // Registers for viewport changes so scrolling elsewhere reaches stateChanged.
    this.viewport.addChangeListener(this);
    thumbBounds           = new Rectangle(0, 0, thumbWidth, thumbHeight);
    tempPoint             = new Point(0, 0);
    handleBounds          = new Rectangle(HANDLE_SIZE, HANDLE_SIZE);
  }

  private boolean isOverThumb(MouseEvent mouseevent) {
    return thumbBounds.contains(mouseevent.getX(), mouseevent.getY());
  }

  public JViewport getViewport() {
    return viewport;
  }

  /**
   * While resizing, viewport changes neither move nor repaint the thumb.
   */
  public void stateChanged(ChangeEvent changeevent) {
    if(!resizing) {
      syncThumbToViewport();
      container.repaint();
    }
  }

  /**
   * Maps the view position into overview pixels with truncation; position (400, 200) at viewScale
   * 0.05 puts the thumb at (20, 10).
   */
  public void syncThumbToViewport() {
    Point point = viewport.getViewPosition();
    double scale = editor.scale;
    viewScale = scale / zoomScale;
    int i = (int)(point.getX() * viewScale);
    int j = (int)(point.getY() * viewScale);
    thumbBounds.setLocation(i, j);
  }

  /**
   * The event's new value must be a Double, which becomes zoomScale; the thumb is not moved here,
   * only repainted.
   */
  public void propertyChange(PropertyChangeEvent propertychangeevent) {
    if(!resizing) {
      zoomScale = ((Double)propertychangeevent.getNewValue()).doubleValue();
      double scale = editor.scale;
      viewScale = scale / zoomScale;
      container.repaint();
    }
  }

  public void mousePressed(MouseEvent mouseevent) {
    Cursor cursor = container.getCursor();
    // The cursor set by mouseMoved picks the gesture. The default cursor starts a drag only for a
    // press inside the thumb; any other cursor starts a resize and snapshots the thumb and content
    // bounds. cursorForEdges only ever yields default or SE-resize.
    switch(cursor.getType()) {
      case Cursor.DEFAULT_CURSOR:
        dragOffsetX = thumbBounds.x - mouseevent.getX();
        dragOffsetY = thumbBounds.y - mouseevent.getY();
        if(isOverThumb(mouseevent)) {
          // Uses the offset just taken, so the thumb stays put apart from clamping.
          moveThumb(mouseevent);
          isActive = true;
        }
      break;
      default:
        resizing = true;
        dragStartBounds = new Rectangle(thumbBounds);
        contentBoundsAtDrag = new Rectangle(contentBounds);
    }
  }

  /**
   * Move drags scroll the viewport live; resize drags act only under the SE-resize cursor.
   */
  public void mouseDragged(MouseEvent mouseevent) {
    if(isActive) {
      moveThumb(mouseevent);
      scrollViewportToThumb(mouseevent);
    } else
    if(resizing) {
      switch(container.getCursor().getType()) {
        case Cursor.SE_RESIZE_CURSOR:
          resizeThumb(mouseevent);
          return;
        default:
          return;
      }
    }
  }

  /**
   * Sizes the thumb from its fixed top-left corner to the pointer, keeping the starting aspect
   * ratio from the larger dimension. Start (10,10,40,20) with pointer (70,25) gives 60 by 15, so
   * height becomes 60*20/40 = 30. The width ratio 60/40 = 1.5 sets the graph scale to
   * zoomScale/1.5, so enlarging the thumb zooms the graph out.
   */
  private void resizeThumb(MouseEvent mouseevent) {
    double x = dragStartBounds.getX();
    double y = dragStartBounds.getY();
    double width = mouseevent.getX() - dragStartBounds.getMinX();
    double height = mouseevent.getY() - dragStartBounds.getMinY();
    if(width > height)
      height = width * dragStartBounds.getHeight() / dragStartBounds.getWidth();
    else
      width = height * dragStartBounds.getWidth() / dragStartBounds.getHeight();
    thumbBounds.setBounds((int)x, (int)y, (int)width, (int)height);
    enforceMinSize();
    constrainAspect();
    double scale = thumbBounds.getWidth() / dragStartBounds.getWidth();
    editor.graph.setScale(1.0D / scale * zoomScale);
    container.repaint();
  }

  private void onCornerDrag(MouseEvent mouseevent) {}

  private void onEdgeDrag(MouseEvent mouseevent) {}

  private void onMoveDrag(MouseEvent mouseevent) {}

  /**
   * Returns a bitmask of edges within tolerance of the pointer; an edge counts only when the
   * pointer is also within its span widened by the tolerance. Thumb (10,10,50,25), pointer
   * (58,34), tolerance 5: |58-60| = 2 marks right and |34-35| = 1 marks bottom, giving mask 10.
   */
  private int hitEdges(MouseEvent mouseevent, double tolerance ) {
    double x = mouseevent.getX();
    double y = mouseevent.getY();
    double oleft = thumbBounds.getX();
    double top = thumbBounds.getY();
    double right = oleft + thumbBounds.getWidth();
    double bottom = top + thumbBounds.getHeight();
    int i = 0;
    if(Math.abs(x - oleft) < tolerance && y + tolerance > top && y < bottom + tolerance)
      i |= 0x1;
    if(Math.abs(x - right) < tolerance && y + tolerance > top && y < bottom + tolerance)
      i |= 0x2;
    if(Math.abs(y - top) < tolerance && x + tolerance > oleft && x < right + tolerance)
      i |= 0x4;
    if(Math.abs(y - bottom) < tolerance && x + tolerance > oleft && x < right + tolerance)
      i |= 0x8;
    return i;
  }

  public void mouseReleased(MouseEvent mouseevent) {
    if(isActive) {
      isActive = false;
    }
    // zoomScale and viewScale are updated from the graph's new scale before scrolling, so the
    // thumb position is converted with the resized scale.
    if(resizing) {
      zoomScale = editor.graph.getScale();
      double scale = editor.scale;
      viewScale = scale / zoomScale;
      resizing = false;
      scrollViewportToThumb(mouseevent);
    }
  }

  /**
   * Divides the thumb position by viewScale and caps it so the visible rect never runs past the
   * view's right or bottom edge. Thumb x 20 at viewScale 0.05 gives 400, but with view width 1000
   * and visible width 700 it is capped at 300.
   */
  private void scrollViewportToThumb(MouseEvent mouseevent) {
    int newX = (int)(1.0D / viewScale * thumbBounds.getX());
    int newY = (int)(1.0D / viewScale * thumbBounds.getY());
    Rectangle visibleRect = viewport.getViewRect();
    if(newX + visibleRect.getWidth() > viewport.getViewSize().getWidth())
      newX = (int)(viewport.getViewSize().getWidth() - visibleRect.getWidth());
    if(newY + visibleRect.getHeight() > viewport.getViewSize().getHeight())
      newY = (int)(viewport.getViewSize().getHeight() - visibleRect.getHeight());
    tempPoint.setLocation(newX, newY);
    viewport.setViewPosition(tempPoint);
  }

  /**
   * A click outside the thumb moves its top-left corner to the click point, clamps it and scrolls
   * there; clicks inside the thumb do nothing.
   */
  public void mouseClicked(MouseEvent mouseevent) {
    if(!isOverThumb(mouseevent)) {
      isActive = true;
      thumbBounds.setLocation(mouseevent.getPoint());
      clampThumbInside();
      container.repaint();
      isActive = false;
      scrollViewportToThumb(mouseevent);
    }
  }

  /**
   * Runs on every pointer move; the cursor it sets is what mousePressed reads to choose between
   * drag and resize.
   */
  public void mouseMoved(MouseEvent mouseevent)
  {
    int i = cursorForEdges(hitEdges(mouseevent, EDGE_TOLERANCE));
    container.setCursor(Cursor.getPredefinedCursor(i));
  }

  public void mouseExited(MouseEvent mouseevent) {}

  public void mouseEntered(MouseEvent mouseevent) {}

  // only the bottom-right corner (right | bottom edges) gets the resize cursor
  private int cursorForEdges(int mask) {
    int cursor = 0;
    // Mask 10 maps to 5, the value of Cursor.SE_RESIZE_CURSOR; every other mask gives 0,
    // DEFAULT_CURSOR.
    switch(mask) {
       default:
         cursor = 0;
       break;
      case 1: // '\001'
      case 2: // '\002'
      case 4: // '\004'
      case 8: // '\b'
      case 5: // '\005'
      case 6: // '\006'
      case 9: // '\t'
        cursor = 0;
      break;
      case 10: // '\n'
        cursor = 5;
      break;
    }
    return cursor;
  }

  public void moveThumb(MouseEvent mouseevent) {
    thumbBounds.setLocation(dragOffsetX + mouseevent.getX(), dragOffsetY + mouseevent.getY());
    clampThumbInside();
    container.repaint();
  }

  /**
   * Paints the thumb and its handle, returning early when the viewport has no view. View 2000x1000
   * at viewScale 0.05 gives content 98x48; a visible area of 800x600 then gives a thumb of 39x28.
   */
  public void update(Graphics g) {
    Graphics2D g2d = (Graphics2D)g;
    if(viewport.getView() == null)
      return;
    Rectangle bounds = viewport.getViewRect();
    Dimension size = viewport.getView().getSize();
    double scale = editor.scale;
    viewScale = scale / zoomScale;
    if(contentBounds == null)
      contentBounds = new Rectangle();
    contentBounds.setSize((int)(size.getWidth() * viewScale) - 2, (int)(size.getHeight() * viewScale) - 2);
    thumbWidth = (int)(bounds.getWidth() * contentBounds.getWidth() / size.getWidth());
    thumbHeight = (int)(bounds.getHeight() * contentBounds.getHeight() / size.getHeight());
    // During a resize the thumb keeps the size resizeThumb gave it and is drawn dashed.
    if(!resizing) {
      g2d.setStroke(normalStroke);
      thumbBounds.setSize(thumbWidth, thumbHeight);
    } else {
      g2d.setStroke(dashedStroke);
    }
    int maxX = (int)thumbBounds.getMaxX();
    int maxY = (int)thumbBounds.getMaxY();
    // Centres the 4-pixel handle on the thumb's bottom-right corner.
    handleBounds.setLocation(maxX - HANDLE_SIZE/2, maxY - HANDLE_SIZE/2);
    g2d.setColor(Color.red);
    g2d.fill(handleBounds);
    g2d.draw(thumbBounds);
    return;
  }

  /**
   * Uses thumbWidth and thumbHeight from the last update, not the rectangle's own size, and moves
   * negative coordinates to 1. Content width 98, thumb width 39, x 70 becomes 59.
   */
  private void clampThumbInside() {
    // keep the thumb inside the content bounds
    int x = thumbBounds.x, y = thumbBounds.y;
    if(thumbBounds.x + thumbWidth > contentBounds.getWidth())
      x = (int)contentBounds.getWidth() - thumbWidth;
    if(thumbBounds.x < 0)
      x = 1;
    if(thumbBounds.y + thumbHeight > contentBounds.getHeight())
      y = (int)contentBounds.getHeight() - thumbHeight;
    if(thumbBounds.y < 0)
      y = 1;
    thumbBounds.setLocation(x, y);
  }

  /**
   * When the resized thumb leaves contentBounds, it is cut to its overlap with the content bounds
   * captured at drag start and the other side is recomputed with the starting aspect ratio; start
   * 40x20 and an overlap width of 50 give 50x25.
   */
  private void constrainAspect() {
    if(!contentBounds.contains(thumbBounds)) {
      Rectangle intersection = thumbBounds.intersection(contentBoundsAtDrag);
      if(intersection.width < thumbBounds.width) {
        thumbBounds.width = intersection.width;
        thumbBounds.height = (thumbBounds.width * dragStartBounds.height) / dragStartBounds.width;
      }
      if(intersection.height < thumbBounds.height) {
        thumbBounds.height = intersection.height;
        thumbBounds.width = (thumbBounds.height * dragStartBounds.width) / dragStartBounds.height;
      }
    }
  }

  /**
   * Keeps the longer starting side at least 20 pixels: a thumb that started 40x20 and shrank below
   * width 20 becomes 20x10. A square starting thumb is never enlarged.
   */
  private void enforceMinSize() {
    int i = 20;
    Rectangle rectangle = dragStartBounds;
    if(rectangle.width > rectangle.height && thumbBounds.width < i) {
      thumbBounds.width = i;
      thumbBounds.height = (int)(rectangle.getHeight() * i / rectangle.getWidth());
      return;
    }
    if(rectangle.height > rectangle.width && thumbBounds.height < i) {
      thumbBounds.height = i;
      thumbBounds.width = (int)(rectangle.getWidth() * i / rectangle.getHeight());
      return;
    } else {
      return;
    }
  }
}
