/*
 * Labelled Swing action whose only job is to call the remote directory browse dialog's onOk; the
 * event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * OK action that hands the click to the owning dialog's onOk.
 */
class RemoteDirBrowseDialogOkAction extends AbstractAction
{
    final RemoteDirBrowseDialog handler;
    RemoteDirBrowseDialogOkAction(RemoteDirBrowseDialog owner, String label)
    {
        super(label);
        handler = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        handler.onOk();
    }
}
