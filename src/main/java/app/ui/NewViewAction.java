package app.ui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A context-sensitive action to create a new View in an ERSheet
 */
public class NewViewAction extends AbstractAction
{
    private DiagramEditor diagram;
    private Point point;
  
    /**
     * Create a new view action associated with the specified diagram at
     * the specified point, snapped to the grid
     */
    public NewViewAction(DiagramEditor diagram, Point point)
    {
        super(Messages.get("ERNewViewAction.name", "New View..."), DiagramViewNode.VIEW_ICON);
        this.diagram = diagram;
        // The point is snapped once here; a null result falls back to the view origin when run.
        this.point = diagram.snapToGrid(point);
    }
    
    /**
     * Create a view
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        Point p = this.point;
        if (p == null)
        {
            p = diagram.getViewOrigin();
        }
        
        createView(diagram, p);
    }
    
    /**
     * Create a new view in the specified diagram at the specified coordinates
     */
    public static EntityCell createView(DiagramEditor diagram, Point point)
    {
        DiagramViewNode view = new DiagramViewNode(diagram.getDiagram(), "", "", "");
        new UniqueNameAssigner(diagram.getDiagram()).renamePackage(view, Messages.get("ERNewViewAction.default.name", "View"));
        Dimension size = diagram.getActiveSheet().getGraph().sizer.measure(view, diagram.getSettings(), null);
        // Adjusts size in place; the result is not reassigned.
        DiagramEditor.enforceMinimumSize(size);
        EntityCell viewCell = diagram.getActiveSheet().addNode(view, new Rectangle(point.x, point.y, size.width, size.height));
        return viewCell;
    }
}
