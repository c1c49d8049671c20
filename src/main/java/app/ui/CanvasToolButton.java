/*
 * Abstract toggle button for canvas drawing tools: subclasses implement start and stop and
 * override whichever of the empty mouse callbacks they need. attach suspends a graph and registers
 * the button for mouse and motion events, and detach undoes both and resets the cursor. The
 * helpers reach the editor's active sheet graph, snap points to the grid, build drag rectangles
 * and change the cursor. setCanvas must be called before any helper that reads canvas, or those
 * helpers throw NullPointerException.
 */
package app.ui;

import com.jidesoft.swing.JideToggleButton;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public abstract class CanvasToolButton extends JideToggleButton implements MouseListener, MouseMotionListener {
   protected DiagramEditor canvas;
   private ImageIcon icon;
   private String name;
   /**
    * One logger shared by every tool button; it records failures to build a custom cursor.
    */
   protected static ServiceLogger logger = ServiceLogger.getCallerLogger();

   public abstract void start();

   public abstract void stop();

   public CanvasToolButton(String name, ImageIcon icon) {
      super(name, icon);
      this.icon = icon;
      this.name = name;
   }

   public ImageIcon getIcon() {
      return this.icon;
   }

   public String getName() {
      return this.name;
   }

   public void setCanvas(DiagramEditor canvas) {
      this.canvas = canvas;
   }

   /**
    * Deactivation is delegated to the editor's palette, so canvas must already be set.
    */
   public void resetCanvas() {
      this.canvas.getPalette().deactivateTool();
   }

   /**
    * Returns null when the editor has no active sheet, so callers must check the result.
    */
   protected QueryGraph getDrawPanel() {
      DiagramPanel sheet = this.canvas.getActiveSheet();
      return sheet == null ? null : sheet.getGraph();
   }

   /**
    * Unlike getDrawPanel, this does not check for an active sheet and throws when there is none.
    */
   protected JComponent getCanvasView() {
      return this.canvas.getActiveSheet().getGraph();
   }

   /**
    * Despite its name, this sets the crosshair cursor, not a busy cursor.
    */
   protected void setWaitCursor() {
      this.applyCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
   }

   protected void setDefaultCursor() {
      this.applyCursor(Cursor.getDefaultCursor());
   }

   /**
    * The hotspot is the image's top-left corner. If cursor creation throws, the error is logged
    * and the default cursor is used.
    */
   protected void setCustomCursor(ImageIcon cursorIcon) {
      Cursor cursor = null;

      try {
         Toolkit toolkit = Toolkit.getDefaultToolkit();
         cursor = toolkit.createCustomCursor(cursorIcon.getImage(), new Point(0, 0), "operation cursor");
      } catch (Exception e) {
         logger.logError(e);
         cursor = Cursor.getDefaultCursor();
      }

      this.applyCursor(cursor);
   }

   /**
    * Any exception is swallowed, for example when no sheet is active, so a cursor change may do
    * nothing. The marquee handler's saved previous cursor is cleared as well.
    */
   protected void applyCursor(Cursor cursor) {
      try {
         this.getCanvasView().setCursor(cursor);
         this.getDrawPanel().getMarqueeHandler().setPreviousCursor((Cursor)null);
      } catch (Exception ignored) {
      }

   }

   protected Point toCanvasPoint(MouseEvent event) {
      Point point = this.canvas.snapToGrid(event.getPoint());
      return point;
   }

   /**
    * Width and height count both end pixels, then are raised to the minimum. For example, start
    * (10,20) and a snapped end (4,25) with minimum 8x8 give x=4, y=20, width max(8,7)=8 and height
    * max(8,6)=8.
    */
   protected Rectangle computeRectangle(Point start, MouseEvent event, int minWidth, int minHeight) {
      Point end = this.toCanvasPoint(event);
      return new Rectangle(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.max(minWidth, Math.abs(start.x - end.x) + 1), Math.max(minHeight, Math.abs(start.y - end.y) + 1));
   }

   public void attach(QueryGraph graph) {
      graph.setSuspended(true);
      graph.addMouseListener(this);
      graph.addMouseMotionListener(this);
   }

   /**
    * Undoes attach: the graph is resumed, both listeners are removed and the default cursor is
    * restored.
    */
   public void detach(QueryGraph graph) {
      graph.setSuspended(false);
      graph.removeMouseMotionListener(this);
      graph.removeMouseListener(this);
      graph.setCursor(Cursor.getDefaultCursor());
   }

   protected boolean isLeftButton(MouseEvent event) {
      // BUTTON1 is the primary button.
      return event.getButton() == MouseEvent.BUTTON1;
   }

   public void mouseClicked(MouseEvent event) {
   }

   public void mousePressed(MouseEvent event) {
   }

   public void mouseReleased(MouseEvent event) {
   }

   public void mouseEntered(MouseEvent event) {
   }

   public void mouseExited(MouseEvent event) {
   }

   public void mouseDragged(MouseEvent event) {
   }

   public void mouseMoved(MouseEvent event) {
   }
}
