/*
 * Background task that loads an SVN path's history into the owning panel, following log entries
 * from HEAD back to revision 0 and capped by the panel's log limit.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

class LoadLogTask extends BackgroundTask {

  LoadLogTask(SvnHistoryPanel owner, String msg) {
    super(msg);
    this.owner = owner;
  }

  @Override
  public void process() throws SVNException {
    SVNLogClient client = owner.svnOperations.getLogClient2();
    SVNURL url = owner.repositoryUrl.appendPath(owner.path, true);
    SVNRevision endRev = SVNRevision.create(0);
    try {
      // Repository info is fetched first. If it or the HEAD log fails, the catch below retries
      // from an explicit start revision.
      owner.setRepositoryInfo(owner.svnOperations.createWcClient(null).doInfo(url, SVNRevision.UNDEFINED, owner.revision));
      client.doLog(owner.repositoryUrl, new String[]{owner.path},
          SVNRevision.UNDEFINED, SVNRevision.HEAD, endRev, false, true, owner.getLogLimit(), logCollector);
    } catch (SVNCancelException ex) {
      throw ex;
    } catch (Exception ex) {
      // The fallback starts at the latest revision found for the URL, for cases where HEAD cannot
      // be used.
      SVNRevision startRev = owner.findLatestRevision(url, owner.revision);
      client.doLog(owner.repositoryUrl, new String[]{owner.path},
          SVNRevision.UNDEFINED, startRev, endRev, false, true, owner.getLogLimit(), logCollector);
    }
  }

  @Override
  public void success() {
    owner.addLogEntries(this, logCollector.entries);
  }

  @Override
  public void error(Throwable r) {
    // Errors after cancellation are neither logged nor shown.
    if (!logCollector.isCancelled()) {
      SvnHistoryPanel.logger.error(r);
      owner.showError(this, r.getMessage());
    }
  }

  LogCollector logCollector = new LogCollector();
  final SvnHistoryPanel owner;

}
