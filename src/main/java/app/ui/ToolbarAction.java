package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToolbarAction extends AbstractAction
{
    final DiagramEditor owner;

    ToolbarAction(DiagramEditor owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Puts the owner's palette back to plain selection by stopping its current tool; the event
     * itself is not used.
     */
    public void actionPerformed(ActionEvent ae)
    {
        owner._palette.deactivateTool();
    }
}
