/*
 * Holds one ResultSetSelectionDialog; each action calls hideDialog, the same call
 * ResultSetSelectionDialogCancelListener makes, and never reads the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose name is the button label; it hides the owning dialog.
 */
class ResultSetSelectionDialogCancelAction extends AbstractAction
{
    final ResultSetSelectionDialog owner;

    ResultSetSelectionDialogCancelAction(ResultSetSelectionDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.hideDialog();
    }
}
