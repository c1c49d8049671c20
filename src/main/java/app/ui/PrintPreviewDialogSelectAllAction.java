/*
 * Holds a single PrintPreviewDialog reference, set once in the constructor and final, so every
 * firing reaches the same dialog's selectAll.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that calls selectAll on the owning preview dialog. The name and icon go to
 * AbstractAction.
 */
class PrintPreviewDialogSelectAllAction extends AbstractAction
{
    final PrintPreviewDialog owner;

    PrintPreviewDialogSelectAllAction (PrintPreviewDialog owner, String name, Icon icon)
    {
        super (name, icon);
        this.owner = owner;
    }


    @Override
    public void actionPerformed (ActionEvent e)
    {
        owner.selectAll ();
    }
}
