/*
 * Menu action that adds a new table to a diagram editor at a grid-snapped point, or at the view
 * origin when no point is stored. createNewTable is static, so other code can place a table
 * without creating the action.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewTableAction extends AbstractAction
{
    private DiagramEditor _er;
    private Point _point;

    public NewTableAction(DiagramEditor er, Point p) {
        super(Messages.get("ERNewTableAction.name", "New Table..."),
              Table.TABLE_ICON);
        _er = er;
        // The point is snapped once and stored, so actionPerformed uses it as it was at
        // construction.
        _point = _er.snapToGrid(p);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        Point pt = _point;

        if (pt == null) {
            pt = _er.getViewOrigin();
        }

        createNewTable(_er, pt);
    }

    public static EntityCell createNewTable(DiagramEditor er, Point pt) {
        // Create a uniquely named table sized to its content at the given point
        Table table = new Table(er.getDiagram(), "", "", "");
        UniqueNameAssigner assigner = new UniqueNameAssigner(er.getDiagram());
        assigner.renameClass(table, 
                             Messages.get("ERNewTableAction.default.name", 
                                          "Table"));

        // The table's size is measured from its content with the editor's settings, then passed
        // through enforceMinimumSize before it sets the width and height of the node's bounds.
        Dimension size = 
            er.getActiveSheet().getGraph().sizer.measure(table, er.getSettings(), 
                                                  null);
        DiagramEditor.enforceMinimumSize(size);
        return er.getActiveSheet().addNode(table, 
                                                              new Rectangle(pt.x, 
                                                                            pt.y, 
                                                                            size.width, 
                                                                            size.height));
    }
}
