/*
 * Copies a repository URL at a chosen revision to another repository URL as one direct commit, run
 * as a background task. The constructor only stores the user's inputs; execute parses them, gets a
 * copy client from the host for the inherited operation handler, performs the copy and then writes
 * the optional log message to the task context. createOperation supplies the event handler, built
 * for the output dialog.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNCopySource;
import org.tmatesoft.svn.core.wc.SVNRevision;

class BranchRepositoryTask extends BackgroundTask3
{
  final String revisionSpec;
  final String sourceUrl;
  final String destUrl;
  final String commitMessage;
  final String logMessage;

  final FileDialogHost manager;

  BranchRepositoryTask(FileDialogHost manager, String revisionSpec, String sourceUrl,
                       String destUrl, String commitMessage, String logMessage)
  {
    super(manager);

    this.manager = manager;

    this.revisionSpec = revisionSpec;
    this.sourceUrl = sourceUrl;
    this.destUrl = destUrl;
    this.commitMessage = commitMessage;
    this.logMessage = logMessage;
  }

  @Override
  protected void execute() throws SVNException
  {
    SVNRevision revision = FileDialogHost.parseRevision(revisionSpec);
    // Both URLs must already be URI-encoded; a malformed one makes parseURIEncoded throw
    // SVNException before anything is copied.
    SVNURL source = SVNURL.parseURIEncoded(sourceUrl);
    SVNURL destination = SVNURL.parseURIEncoded(destUrl);

    SVNCopyClient copyClient = manager.createCopyClient(operation);

    // The peg revision is left undefined, so only the operative revision parsed from revisionSpec
    // picks the source state.
    SVNCopySource copySource = new SVNCopySource(SVNRevision.UNDEFINED, revision, source);
    // The flags ask for a plain copy rather than a move, no creation of missing parent paths, and
    // failure if the destination already exists; null adds no extra revision properties.
    copyClient.doCopy(new SVNCopySource[] { copySource }, destination, false, false, true,
      commitMessage, null);

    // The log line is optional and is written only after the copy has succeeded.
    if (logMessage != null)
    {
      context.log(logMessage);
    }
  }

  @Override
  public String getTitle()
  {
    return Messages.getFormatted("SVNManager.titleBranchRepository", "Branch/Tag {0}", sourceUrl);
  }

  @Override
  protected SvnEventHandlerBase createOperation(OutputDialog owner)
  {
    return new SvnUpdateEventHandler(owner);
  }
}
