/*
 * Commit action bound to one FileDialogHost. On each event it hands that host, and a client helper
 * built from the host's context, to an SvnCommitPanel and opens it.
 */
package app.ui;

import java.awt.event.ActionEvent;

class FileDialogHostOpenCommitAction extends VCCommitAction
{
    final FileDialogHost p;
    FileDialogHostOpenCommitAction(final FileDialogHost p)
    {
        super();
        this.p = p;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // A new commit panel and client helper are built on every action from p's current client
        // context.
        SvnCommitPanel cp = new SvnCommitPanel(p, new SvnClientHelper(p.getContext()));
        cp.open();
    }
}
