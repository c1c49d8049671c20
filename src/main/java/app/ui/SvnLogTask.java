/*
 * Fetches Subversion log entries for the history panel's path in a background task. process runs
 * the log query and collects the entries into logCallback, and success passes them to the owner.
 * error reports the failure unless the collector was cancelled. It also closes the enclosing
 * history dialog, if there is one.
 */
package app.ui;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNAuthenticationException;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNClientManager;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

class SvnLogTask extends BackgroundTask {
	final SvnHistoryPanel owner;
	LogCollector logCallback = new LogCollector();

	SvnLogTask(SvnHistoryPanel svnHistoryPanel, String action) {
		super(action);
		owner = svnHistoryPanel;
	}

	public void process() throws SVNException {
		owner.repositoryUrl.appendPath(owner.path, true);

		SVNRevision endRev;
		// The range runs from HEAD down to revision 0 and is capped by the owner's log limit.
		endRev = SVNRevision.create(0);

		SVNClientManager clientManager = SVNClientManager.newInstance(SvnClientHelper.svnOptions, owner.authManager);
		SVNLogClient logClient = clientManager.getLogClient();
		logClient.doLog(owner.repositoryUrl, new String[] { owner.path }, SVNRevision.UNDEFINED, SVNRevision.HEAD,
				endRev, false, true, owner.getLogLimit(), logCallback);
	}

	@Override
	public void success() {
		owner.addLogEntries(this, logCallback.entries);
	}

	public void error(Throwable ex) {
		// A cancelled collector suppresses the message, but the dialog below is closed either way.
		if (!logCallback.isCancelled()) {
			SvnHistoryPanel.logger.error(ex);
			String msg;
			if (ex instanceof SVNAuthenticationException) {
				msg = Messages.get("SvnHistoryPanel.Msg-AuthenticationFailed",
						"Authentication failed.  Please provide valid username and password.");
			} else {
				msg = ex.getMessage();
			}

			owner.showError(this, msg);
		}
		Window win = SwingUtilities.getWindowAncestor(owner.commentArea);
		if (win instanceof SvnHistoryDialog) {
			((SvnHistoryDialog) win).close();
		}
	}

}
