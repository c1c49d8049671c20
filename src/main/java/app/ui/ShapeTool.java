/*
 * Canvas tool that adds a region on mouse press and resizes it while the mouse is dragged.
 * mousePressed creates the cell and remembers the press point, mouseDragged recomputes the cell's
 * bounds from that point, and mouseReleased ends the gesture. stop deletes a region whose gesture
 * never finished.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

/**
 * The palette's region tool: a press places a new region and dragging sizes it.
 */
public class ShapeTool extends CanvasToolButton {
    private Point startPoint;
    private ErGraphCell activeCell;

    public ShapeTool() {
        super(Messages.get("ERPalette.item region", "Region"), Region.ICON);
    }

    public void start() {
        this.setCustomCursor(Region.ICON);
    }

    public void stop() {
        if(this.activeCell != null) {
            // activeCell is non-null only between press and release, so stopping the tool mid-drag
            // removes the half-drawn region.
            DeleteAction3.deleteItems(this.canvas, this.activeCell.getEntity());
            this.activeCell = null;
        }

        this.setDefaultCursor();
    }

    public void mousePressed(MouseEvent evt) {
        this.setWaitCursor();
        this.startPoint = this.toCanvasPoint(evt);
        // 120 by 60 is the starting size, and the same numbers are passed to computeRectangle on
        // every drag.
        this.activeCell = NewRegionAction.addRegion(this.canvas, this.startPoint, 120, 60);
    }

    public void mouseDragged(MouseEvent evt) {
        if(this.activeCell != null) {
            AttributeMap attribs = this.activeCell.getAttributes();
            Rectangle2D bounds = this.computeRectangle(this.startPoint, evt, 120, 60);
            GraphConstants.setBounds(attribs, bounds);
            this.getDrawPanel().getGraphLayoutCache().editCell(this.activeCell, attribs);
        }
    }

    public void mouseReleased(MouseEvent evt) {
        // Clearing activeCell commits the region, so later drags and stop leave it alone.
        this.activeCell = null;
        this.resetCanvas();
    }
}
