/*
 * Background task that undoes one revision's changes to a single file by reverse-merging that
 * revision into the working copy. The diff client is created in the constructor from the host
 * context and the inherited operation. execute then merges from the given revision back to the one
 * before it. Progress events go to an SvnUpdateEventHandler bound to the output dialog.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

class RevertRevisionAction extends BackgroundTask3
{
  final FileDialogHost context2;
  final long revision;
  final File file3;

  SVNDiffClient diffClient;

  RevertRevisionAction(FileDialogHost context, long revision, File file)
  {
    super(context);
    this.context2 = context;
    this.revision = revision;
    this.file3 = file;
    // Uses the operation field inherited from BackgroundTask3, which this assignment reads after
    // super(context) has run.
    this.diffClient = context2.createDiffClient(operation);
  }

  @Override
  protected void execute() throws SVNException
  {
    SVNRevision end = SVNRevision.create(revision);
    // Merging from revision N to N-1 applies the inverse of revision N; e.g. revision 42 gives the
    // range 42 to 41.
    SVNRevision start = SVNRevision.create(revision - 1);
    // The file is both merge source and target. Recursive and ancestry flags are true, and force
    // and dry-run are false.
    diffClient.doMerge(file3, end, file3, start, file3, true, true, false, false);
  }

  @Override
  public String getTitle()
  {
    return Messages.get("SVNManager.titleRevertSpecific", "Revert Changes");
  }

  @Override
  protected SvnEventHandlerBase createOperation(OutputDialog client)
  {
    return new SvnUpdateEventHandler(client);
  }

}
