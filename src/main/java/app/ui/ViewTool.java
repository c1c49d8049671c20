/*
 * A palette tool that draws a view entity on the ER canvas. Pressing the mouse creates the view at
 * the canvas point, dragging resizes it from the press point, and releasing keeps it. If the tool
 * is stopped while a view is still being drawn, that view is deleted.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

public class ViewTool extends CanvasToolButton {
  public static final ImageIcon VIEW_ICON = IconLoader.loadElegantIcon("er/view2.png");

  private Point startPoint;
  private EntityCell cell;

  public ViewTool() {
    super(Messages.get("ERPalette.item view", "View"), VIEW_ICON);
  }

  public void start() {
    setCustomCursor(VIEW_ICON);
  }

  public void stop() {

    if (cell != null) {
      // A non-null cell here means the press was not followed by a release, so the half-drawn view
      // is removed.
      DeleteAction3.deleteItems(canvas, cell.getEntity());
      cell = null;
    }
    setDefaultCursor();
  }

  public void mousePressed(MouseEvent e) {
    setWaitCursor();
    startPoint = toCanvasPoint(e);
    cell = NewViewAction.createView(canvas, startPoint);
  }

  public void mouseDragged(MouseEvent e) {
    if (cell != null) {
      final AttributeMap attributeMap = cell.getAttributes();
      // The bounds are set through the layout cache so the graph shows the new size.
      GraphConstants.setBounds(attributeMap, computeRectangle(startPoint, e, 60, 40));
      getDrawPanel().getGraphLayoutCache().editCell(cell, attributeMap);
    }
  }

  public void mouseReleased(MouseEvent e) {
    // Clearing the cell before the tool stops ensures stop does not delete the view that has just
    // been finished.
    cell = null;
    resetCanvas();
  }
}
