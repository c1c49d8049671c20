/*
 * Lets the user draw a relation between two entities on the diagram canvas with two left clicks.
 * clickStep tracks progress. At 0, a click on an editable entity stores it as sourceCell and puts
 * a line overlay from its centre. At 1, a click on an editable entity clears the canvas, creates
 * the relation through NewRelationshipAction and returns to 0. Mouse moves and drags stretch the
 * line, and stop clears the state.
 */
package app.ui;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import org.jgraph.graph.GraphConstants;

/**
 * Palette tool that draws a relation: the first click picks the parent entity, the second the
 * child, and the relation editor opens for the pair with the tool's cardinality and flags.
 */
public abstract class RelationCreationTool extends CanvasToolButton {

    /**
     * Passed unchanged, together with identifying and allowNulls, to createRelationship for every
     * relation this tool creates.
     */
    private final RelationType type;
    private final boolean identifying;
    private final boolean allowNulls;

    /**
     * 0 while waiting for the parent click, 1 while the line follows the mouse toward a child.
     */
    private int clickStep;
    private LineDrawable feedbackShape;
    private Table sourceCell;

    public RelationCreationTool(String name, ImageIcon icon, RelationType type, boolean identifying, boolean allowNulls) {
        super(name, icon);
        this.type = type;
        this.identifying = identifying;
        this.allowNulls = allowNulls;
    }

    @Override
    public void start() {
        setCustomCursor(getIcon());
    }

    /**
     * Resets the clicks and removes the line from the screen.
     */
    @Override
    public void stop() {
        clickStep = 0;
        // The line's area is read before feedbackShape is cleared, so that area can still be
        // repainted away.
        Rectangle rect = (feedbackShape == null ? null : feedbackShape.getViewRect());
        feedbackShape = null;
        try {
            getDrawPanel().setOverlay(null);
            setDefaultCursor();
            if (rect != null) {
                getDrawPanel().repaint(rect.x, rect.y, rect.width, rect.height);
            }
        }
        catch (Exception ex) {
        }
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        if (isLeftButton(evt) == false) {
            return;
        }
        Object graphCell = canvas.getActiveSheet().getCellAt(evt.getPoint());
        // Clicks on empty canvas or on non-entity cells are ignored without changing clickStep.
        if (graphCell == null || !(graphCell instanceof EntityCell)) {
            return;
        }
        EntityCell pressedCell = (EntityCell) graphCell;
        if (pressedCell.isEntityEditable() == false) {
            return;
        }
        if (clickStep == 0) {
            setWaitCursor();
            sourceCell = pressedCell.getEntity();
            Rectangle2D bounds = GraphConstants.getBounds(pressedCell.getAttributes());
            // The line starts at the centre of the pressed cell's bounds and ends at the mouse
            // point.
            feedbackShape = new LineDrawable(getDrawPanel(), (int) bounds.getCenterX(), (int) bounds.getCenterY());
            feedbackShape.setEndPoint(evt);
            getDrawPanel().setOverlay(feedbackShape);
            Rectangle rect = feedbackShape.getViewRect();
            getDrawPanel().repaint(rect.x, rect.y, rect.width, rect.height);
            ++clickStep;
        }
        else {
            resetCanvas();
            NewRelationshipAction.createRelationship(canvas, sourceCell, pressedCell.getEntity(), type, identifying, allowNulls);
            clickStep = 0;
        }
    }

    /**
     * Any other button removes the line.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (isLeftButton(e) == false) {
            resetCanvas();
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (feedbackShape != null) {
            Rectangle rect = feedbackShape.getViewRect();
            feedbackShape.setEndPoint(e);
            // The repaint area covers the old line plus the new end point; for example, an old
            // rect (10,10,50,20) and a mouse at (100,40) give (10,10,90,30).
            rect.add(e.getPoint());
            getDrawPanel().repaint(rect.x, rect.y, rect.width, rect.height);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        mouseMoved(e);
    }
}
