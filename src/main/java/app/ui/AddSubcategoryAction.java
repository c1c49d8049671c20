package app.ui;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.GraphConstants;

/**
 * Add an ER subclass icon to the document.
 */
public class AddSubcategoryAction extends CanvasToolButton {

    // Step for continuing to draw a cell
    private int clickStep;

    // Fat line left on the screen
    private LineDrawable feedbackShape;

    // Super Cell (click the mouse on this source to add a new subcategory)
    private Table sourceCell;

    public AddSubcategoryAction() {
        super(
                Messages.get("AddSubcategoryAction.name", "Subcategory"),
                IconLoader.loadElegantIcon("er/subcategory.png"));
    }

    /**
     * Set up the cursor for our the menu.
     */
    @Override
    public void start() {
        // The cursor shows the tool's own icon while the tool is active.
        setCustomCursor(getIcon());
    }

    /**
     * Reset state and remove any fat line on the screen;
     */
    @Override
    public void stop() {
        // The line's bounds are taken before dropping it so that area can be repainted once the
        // overlay is removed.
        clickStep = 0;
        Rectangle rect = (feedbackShape == null ? null : feedbackShape.getViewRect());
        feedbackShape = null;

        // Exceptions here are ignored so that stop always finishes resetting the tool.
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

    /**
     * Handle the mouse being pressed on the document.
     */
    @Override
    public void mousePressed(MouseEvent evt) {
        // Must be left click - ignore other clicks.
        if (isLeftButton(evt) == false) {
            return;
        }

        DiagramPanel view = canvas.getActiveSheet();

        // Get the cell at this point - if it is not an entity cell, ignore.
        Object graphCell = view.getCellAt(evt.getPoint());
        // Only editable entity cells count; clicks elsewhere leave clickStep unchanged, so a
        // pending first click stays pending.
        if (graphCell == null || !(graphCell instanceof EntityCell)) {
            return;
        }

        // If not editable, ignore.
        EntityCell pressedCell = (EntityCell) graphCell;
        if (pressedCell.isEntityEditable() == false) {
            return;
        }

        // This is a left mouse - process it.
        switch (clickStep) {

            // Mark the first cell on the screen.
            case 0: {
                setWaitCursor();
                sourceCell = pressedCell.getEntity();

                // Draw a new fat line
                Rectangle2D bounds = GraphConstants.getBounds(pressedCell.getAttributes());
                // The line starts at the centre of the pressed cell's bounds, truncated to int,
                // and ends at the mouse.
                feedbackShape = new LineDrawable(getDrawPanel(), (int) bounds.getCenterX(), (int) bounds.getCenterY());
                feedbackShape.setEndPoint(evt);
                getDrawPanel().setOverlay(feedbackShape);

                Rectangle rect = feedbackShape.getViewRect();
                getDrawPanel().repaint(rect.x, rect.y, rect.width, rect.height);

                // From here the next left click on an editable entity completes the subcategory.
                ++clickStep;
                break;
            }

            // Second click: create the subcategory between the two entities.
            default: {

                // Erase the fat line and reset for next operation.
                resetCanvas();
                // sourceCell comes from the first click, and the entity pressed now is the second
                // argument.
                NewSubcategoryAction.showCreateDialog(canvas, sourceCell, pressedCell.getEntity());
                clickStep = 0;
                break;
            }
        }
    }


    /**
     * Handle user aborting with any kind of cursor.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // Releasing any other button removes the line; clickStep is not changed here.
        if (isLeftButton(e) == false) {
            // Remove fat line if displayed
            resetCanvas();
        }
    }

    /**
     * Handler to support drawing the fat line indicating which table we are dragging.
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        if (feedbackShape != null) {
            // Fix up the outer rectangle to include the entire fat line
            Rectangle rect = feedbackShape.getViewRect();
            feedbackShape.setEndPoint(e);
            rect.add(e.getPoint());

            // Tell Java to redraw these pixels
            getDrawPanel().repaint(rect.x, rect.y, rect.width, rect.height);
        }
    }

    /**
     * Redraw for moved events since moved drives the dragging
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // Dragging reuses the move handler so the line follows the mouse either way.
        mouseMoved(e);
    }
}
