/*
 * Background task that moves a Subversion working copy from one repository URL to another,
 * recursively and including externals, reporting progress through an update event handler in the
 * output log.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;

class RelocateTask extends BackgroundTask3 {
	final FileDialogHost session;
	final String fromUrl;
	final String toUrl;
	final File workingCopy;
	
	RelocateTask(FileDialogHost session, String fromUrl, String toUrl, File workingCopy) {
		super(session);
		this.session = session;
		this.fromUrl = fromUrl;
		this.toUrl = toUrl;
		this.workingCopy = workingCopy;
	}
	
	protected void execute() throws SVNException {
      // The update client is built with the operation the base class provides; both URLs must be
      // URI-encoded, or parsing throws SVNException.
      SVNUpdateClient cl=session.createUpdateClient(operation);
      SVNURL from=SVNURL.parseURIEncoded(fromUrl);
      SVNURL to=SVNURL.parseURIEncoded(toUrl);

      cl.setIgnoreExternals(false);
      cl.doRelocate(workingCopy, from, to, true);
	}

	public String getTitle() {
		return Messages.getFormatted("SVNManager.title.relocate", "Relocate to {0}", toUrl);
	}

	/**
	 * Progress events are written to the given log dialog through SvnUpdateEventHandler.
	 */
	@Override
	protected SvnEventHandlerBase createOperation(OutputDialog log) {
		return new SvnUpdateEventHandler(log);
	}
}
