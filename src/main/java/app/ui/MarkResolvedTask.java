/*
 * Runs an SVN resolve on the owner's file as a background task, reports resolve events through the
 * progress handler, and refreshes the selected tree nodes when done.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

class MarkResolvedTask
    extends BackgroundTask3
{
    final FileDialogHost owner;
    
    MarkResolvedTask(FileDialogHost owner)
    {
        super(owner);
        this.owner = owner;
    }
    
    protected void execute() throws SVNException
    {
        SVNWCClient wcClient =
            SvnClientHelper.createClientManager(owner.getFrame(), owner.getContext()).getWCClient();
        File file = owner.getFile();
        // The handler is attached before doResolve so that resolve events reach the progress
        // output; a directory is resolved recursively and a plain file alone.
        wcClient.setEventHandler(operation);
        wcClient.doResolve(file, file.isDirectory());
    }

    public String getTitle()
    {
        return Messages.get("SVNManager.title Mark Resolved", "Mark Resolved");
    }

    protected SvnEventHandlerBase createOperation(OutputDialog progressMonitor)
    {
        return new SvnUpdateEventHandler(progressMonitor);
    }
    
    protected void refresh()
    {
        TreeRefresher.refreshSelectedNodes(owner.getSelection());
    }

}
