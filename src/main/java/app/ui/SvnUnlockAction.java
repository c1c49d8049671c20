/*
 * Background task that releases SVN locks on the FileDialogHost's chosen files; when force is
 * true, it also breaks locks held by other users. The task cannot be cancelled, titles itself with
 * a localized "Unlock", and reports SVN events through an SvnEventHandler bound to the output
 * dialog.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import java.io.File;

import org.tmatesoft.svn.core.wc.SVNWCClient;

class SvnUnlockAction extends BackgroundTask3 {
    
    final boolean force;
    final FileDialogHost svnManager;
    
    SvnUnlockAction(FileDialogHost svnManager, boolean force){
        super(svnManager);
        this.svnManager = svnManager;
        this.force = force;
    }

    @Override
    protected void execute() throws SVNException {
        SVNWCClient client = svnManager.createWcClient(operation);
        // The files are read when the task runs, not when it is created, so the selection at run
        // time is what gets unlocked.
        File[] files = svnManager.getFiles();
        client.doUnlock(files, force);
    }
    
    @Override
    public String getTitle() {
        return Messages.get("SVNManager.title.Unlock", "Unlock");
    }
    
    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    protected SvnEventHandlerBase createOperation(OutputDialog dialog) {
        return new SvnEventHandler(dialog);
    }    
}
