/*
 * A context action that adds a new 120 by 60 region to the active sheet of a diagram editor. It
 * places the region at the grid-snapped point where the action was created, or at the view origin
 * when no point is stored. The static addRegion can be reused to add a region of any size and
 * returns the graph cell the sheet creates.
 */
package app.ui;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewRegionAction extends AbstractAction
{
    private DiagramEditor canvas;
    private Point point;

    public NewRegionAction(DiagramEditor canvas, Point point)
    {
        super(Messages.get("NewRegionAction.name", "New Region..."), Region.ICON);
        this.canvas = canvas;
        // The snap happens once, at construction; the stored point is not recomputed when the
        // action runs.
        this.point = canvas.snapToGrid(point);
    }

    public void actionPerformed(ActionEvent ae)
    {
        Point p = point;
        if (p == null)
        {
            p = canvas.getViewOrigin();
        }
        addRegion(canvas, p, 120, 60);
    }

    public static ErGraphCell addRegion(DiagramEditor diagram, Point p, int width, int height)
    {
        Region region = new Region(diagram.getDiagram(), Region.DEFAULT_BACKGROUND, p.x, p.y, width, height);
        return diagram.getActiveSheet().addRegion(region);
    }
}
