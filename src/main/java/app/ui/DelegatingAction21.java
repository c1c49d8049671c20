package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The remote directory browser's Escape action: cancels the dialog.
 */
class DelegatingAction21 extends AbstractAction
{
    final RemoteDirBrowseDialog owner;

    DelegatingAction21(RemoteDirBrowseDialog owner, String name)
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
