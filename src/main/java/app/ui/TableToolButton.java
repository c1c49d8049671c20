/*
 * Canvas drawing tool that creates an entity table when the mouse is pressed and resizes it while
 * the mouse is dragged. start sets the table cursor. A press creates the table at the canvas
 * point. Each drag sets the cell's bounds from the start point to the pointer and pushes them into
 * the graph layout cache. Release ends the gesture by forgetting the cell and resetting the
 * canvas.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

public class TableToolButton extends CanvasToolButton {

    public static final ImageIcon TABLE_ICON = IconLoader.loadElegantIcon("er/table2.png");

    private Point startPoint;
    private EntityCell tableCell;

    public TableToolButton() {
        super(Messages.get("ERPalette.item table", "Table"), TABLE_ICON);
    }

    @Override
    public void start() {
        setCustomCursor(TABLE_ICON);
    }

    @Override
    public void stop() {
        // A cell still held when the tool stops comes from a press that had no release, so its
        // entity is deleted instead of being left half drawn.
        if (tableCell != null) {
            DeleteAction3.deleteItems(canvas, tableCell.getEntity());
            tableCell = null;
        }
        setDefaultCursor();
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        setWaitCursor();
        startPoint = toCanvasPoint(mouseevent);
        tableCell = NewTableAction.createNewTable(canvas, startPoint);
    }

    @Override
    public void mouseDragged(MouseEvent mouseEvent) {
        // Drags with no press-created cell, or after a release, change nothing.
        if (tableCell != null) {
            AttributeMap attributeMap = tableCell.getAttributes();
            GraphConstants.setBounds(attributeMap, computeRectangle(startPoint, mouseEvent, 60, 40));
            getDrawPanel().getGraphLayoutCache().editCell(tableCell, attributeMap);
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        tableCell = null;
        resetCanvas();
    }
}
