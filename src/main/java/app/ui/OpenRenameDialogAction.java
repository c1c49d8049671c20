/*
 * Swing action showing the given label that, when fired, opens the rename dialog for owner.node in
 * the target DiagramEditor through EModelRenameAction.openRenameDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenRenameDialogAction extends AbstractAction
{
    final DiagramEditor target;
    final ERConstraintNode        owner;

    OpenRenameDialogAction(ERConstraintNode owner, String label, DiagramEditor target)
    {
        super(label);
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        EModelRenameAction.openRenameDialog(target, owner.node);
    }
}
