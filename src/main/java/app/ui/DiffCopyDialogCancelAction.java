/*
 * Swing action for the diff copy dialog's cancel control; the given name is the button label, and
 * firing the action calls the dialog's close6.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiffCopyDialogCancelAction
    extends AbstractAction
{
    final DiffCopyDialog owner;

    DiffCopyDialogCancelAction(DiffCopyDialog dialog, String name)
    {
        super(name);
        owner = dialog;
    }

    /**
     * Closes the owning dialog and does nothing else.
     */
    public void actionPerformed(ActionEvent event)
    {
        owner.close6();
    }
}
