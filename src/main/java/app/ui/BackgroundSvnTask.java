/*
 * Runs as a BackgroundTask for SvnHistoryPanel. process makes the SVN calls, and success or error
 * then hand the results to the panel; logCollector and workingRevision carry state between them.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNInfo;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Loads the history of a working copy file: its repository info, then its log from HEAD back to
 * revision 0. The working copy's own revision becomes the panel's minimum revision.
 */
class BackgroundSvnTask extends BackgroundTask {

  BackgroundSvnTask(SvnHistoryPanel owner, String msg, File localFile) {
    super(msg);
    this.owner = owner;
    this.localFile = localFile;
  }

  @Override
  public void process() throws SVNException {
    SVNInfo info = owner.svnOperations.createWcClient(null).doInfo(localFile, SVNRevision.WORKING);
    owner.setRepositoryInfo(info);
    workingRevision = info.getRevision().getNumber();
    // Copies are followed instead of stopping at them and changed paths are requested. At most
    // getLogLimit entries go to logCollector.
    owner.svnOperations.getLogClient2().doLog(new File[]{localFile}, SVNRevision.UNDEFINED,
        SVNRevision.HEAD, SVNRevision.create(0), false, true, owner.getLogLimit(), logCollector);
  }

  @Override
  public void success() {
    // Set before the entries, which move it to the first listed entry at or below it.
    owner.minRevision = workingRevision;
    owner.addLogEntries(this, logCollector.entries);
  }

  @Override
  public void error(Throwable r) {
    // When the collector reports cancellation, the error is neither logged nor shown.
    if (!logCollector.isCancelled()) {
      SvnHistoryPanel.logger.error(r);
      owner.showError(this, r.getMessage());
    }
  }

  LogCollector logCollector = new LogCollector();
  final SvnHistoryPanel owner;
  final File localFile;
  /**
   * Stays -1 until process has read the working copy info.
   */
  long workingRevision = -1;

}
