/*
 * Swing action that, when fired, asks the stored constraint node to edit its properties through
 * the diagram editor given at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyAction extends AbstractAction
{
    final DiagramEditor editor;
    final ERConstraintNode constraintNode;

    ApplyAction( ERConstraintNode constraintNode2, String title, DiagramEditor diagramEditor )
    {
        super( title );
        constraintNode = constraintNode2;
        editor = diagramEditor;
    }

    public void actionPerformed( ActionEvent e )
    {
        constraintNode.editProperties( editor );
    }
}
