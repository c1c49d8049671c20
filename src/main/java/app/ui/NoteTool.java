/*
 * Canvas tool that draws a note: pressing the mouse creates the note at the press point, dragging
 * resizes it from that point, and releasing keeps it.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

public class NoteTool extends CanvasToolButton {
    public static final ImageIcon noteIcon = IconLoader.loadElegantIcon("er/note2.png");
    private Point startPoint;
    private EditableGraphCell activeCell;

    public NoteTool() {
        super(Messages.get("ERPalette.item note", "Note"), noteIcon);
    }

    public void start() {
        // The note icon doubles as the cursor while the tool is active.
        this.setCustomCursor(noteIcon);
    }

    public void stop() {
        // A cell still held here means the tool was stopped during a drag, so the unfinished note
        // is deleted; a released note is no longer held and stays.
        if(this.activeCell != null) {
            DeleteAction3.deleteItems(this.canvas, this.activeCell.getPageData());
            this.activeCell = null;
        }

        this.setDefaultCursor();
    }

    public void mousePressed(MouseEvent evt) {
        this.setWaitCursor();
        this.startPoint = this.toCanvasPoint(evt);
        // The note is created at once on press, so a click with no drag still leaves a note.
        this.activeCell = NewNoteAction.createNote(this.canvas, this.startPoint);
    }

    public void mouseDragged(MouseEvent evt) {
        if(this.activeCell != null) {
            AttributeMap attribs = this.activeCell.getAttributes();
            // The bounds run from the press point to the current mouse position, with 60 and 40
            // passed to computeRectangle; the edit goes through the layout cache so the view
            // updates.
            Rectangle2D bounds = this.computeRectangle(this.startPoint, evt, 60, 40);
            GraphConstants.setBounds(attribs, bounds);
            this.getDrawPanel().getGraphLayoutCache().editCell(this.activeCell, attribs);
        }

    }

    public void mouseReleased(MouseEvent evt) {
        // Releasing the cell hands ownership to the canvas, so a later stop() will not delete it.
        this.activeCell = null;
        this.resetCanvas();
    }
}
