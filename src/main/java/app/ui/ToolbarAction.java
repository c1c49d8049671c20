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
     * Activates the owner's palette; the event itself is not used.
     */
    public void actionPerformed(ActionEvent ae)
    {
        owner._palette.activate();
    }
}
