/*
 * Swing action that calls onCancel on the remote directory browse dialog; the name passed in
 * becomes the action's name.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The remote directory browser's Escape action: cancels the dialog.
 */
class RemoteDirBrowseDialogCancelAction extends AbstractAction
{
    final RemoteDirBrowseDialog owner;

    RemoteDirBrowseDialogCancelAction(RemoteDirBrowseDialog owner, String name)
    {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel();
    }
}
