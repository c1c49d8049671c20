/*
 * Background task that reverts one working-copy file with SVNKit. execute asks the manager for a
 * working-copy client, passing the task's operation, and calls doRevert on the file.
 * createOperation supplies the event handler that wraps the output dialog.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;

class RevertCommittedAction
extends BackgroundTask3
{
    final FileDialogHost manager;
    final File file4;
    
    RevertCommittedAction(FileDialogHost _manager, File _file)
    {
        super(_manager);
        
        manager = _manager;
        file4 = _file;
    }

    protected void execute() throws SVNException
    {
        manager.createWcClient(operation).doRevert(file4, true);
    }

    public String getTitle()
    {
        return 
        Messages.get(
            "SVNManager.titleRevertCommitted", 
            "Revert Committed Changes"
            );
    }

    protected SvnEventHandlerBase createOperation(OutputDialog handler)
    {
        return new SvnEventHandler(handler);
    }
}
