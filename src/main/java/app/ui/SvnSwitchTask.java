/*
 * Background task that switches the manager's working copy to a repository URL at a given
 * revision. createOperation gives the base task an update event handler. execute builds an update
 * client with the base task's operation, parses the revision and the URL, and runs the switch
 * recursively with externals included.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

/**
 * Perform "svn switch" on the current directory.
 */
class SvnSwitchTask extends BackgroundTask3 {

	final String url;
	final String revision;
	final FileDialogHost manager;
	
	SvnSwitchTask(FileDialogHost manager, String revision, String url) {
		super(manager);
		this.manager = manager;
		this.revision = revision;
		this.url  = url;
	}
	
	@Override
	protected SvnEventHandlerBase createOperation(OutputDialog canceler) {
		return new SvnUpdateEventHandler(canceler);
	}
	
	@Override
	protected void execute() throws SVNException {
		SVNUpdateClient client = manager.createUpdateClient(operation);
		client.setIgnoreExternals(false);
		SVNRevision rev = FileDialogHost.parseRevision(revision);
		// parseURIEncoded expects an already percent-encoded URL and throws SVNException on
		// malformed input, which ends execute.
		SVNURL loc = SVNURL.parseURIEncoded(url);
		client.doSwitch(manager.getFile(), loc, rev, true);
	}
	
	@Override
	public String getTitle() {
		return Messages.getFormatted("SVNManager.titleSwitch", "Switch to {0}", url);
	}
}
