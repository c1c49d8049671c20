/*
 * Checks out a Subversion URL at a revision given as text into a local directory with SVNKit, as a
 * background task owned by a FileDialogHost. execute builds the update client from the host and
 * the inherited operation, whose event handler createOperation supplies; refresh then updates the
 * tree node or the base view.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

class CopyNodeWorker extends BackgroundTask3 {
    final String checkoutUrl;
    final String revisionText;
    final File targetDir;
    final BaseTreeNode node;
    final FileDialogHost svnManager;
    
    CopyNodeWorker(FileDialogHost svnManager, String checkoutUrl, String revisionText, File targetDir, BaseTreeNode node) {
        super(svnManager);
        this.svnManager = svnManager;
        this.checkoutUrl = checkoutUrl;
        this.revisionText = revisionText;
        this.targetDir = targetDir;
        this.node = node;
    }

    protected void execute() throws SVNException {
        SVNUpdateClient svnClient = svnManager.createUpdateClient(operation);
        // Externals are processed as part of the checkout rather than skipped.
        svnClient.setIgnoreExternals(false);
        
        // The URL must already be percent-encoded; SVNKit throws SVNException when it can't parse
        // it.
        SVNURL url = SVNURL.parseURIEncoded(checkoutUrl);
        
        SVNRevision revision = FileDialogHost.parseRevision(revisionText);
        // The parsed revision serves as both peg and working revision, and true makes the checkout
        // recursive.
        svnClient.doCheckout(url, targetDir, revision, revision, true);        
    }

    protected void refresh() {
        // When the task did not complete, the mount point of the first selected item has its
        // provider cleared before the refresh.
        if (!isCompleted()) {
            MountPoint p = MountPoint.findForNode(svnManager.getSelection().getFirstItem());
            p.clearProvider();
        }
        if (node != null) {
            MountPoint.applyConnection(node, svnManager.getContext());
            TreeRefresher.refreshNode(node, true, true);
        } else {
            super.refresh();
        }
        svnManager.refreshView();
    }

    public String getTitle() {
        return Messages.get("SVNManager.titleCheckout", "Checkout");
    }

    protected SvnEventHandlerBase createOperation(OutputDialog parent) {
        return new SvnUpdateEventHandler(parent);
    }
}
