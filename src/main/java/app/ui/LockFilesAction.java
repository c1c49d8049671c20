/*
 * Background task that locks the manager's files through a client created for the task's
 * operation, passing the recursive flag and message; it cannot be cancelled, and its progress
 * events go to an SvnEventHandler wrapping the output dialog.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;

class LockFilesAction extends BackgroundTask3
{
  final boolean recursive;
  final String message;
  final FileDialogHost svnManager;
  
  LockFilesAction(final FileDialogHost manager, boolean recursive, String commitMessage)
  {
    super(manager);

    this.svnManager = manager;
    this.recursive = recursive;
    this.message = commitMessage;
  }
  
  protected void execute() throws SVNException
  {
    svnManager.createWcClient(operation).doLock(svnManager.getFiles(), recursive, message);
  }

  public String getTitle()
  {
    return Messages.get("SVNManager.title.Lock", "Lock");
  }

  public boolean isCancellable()
  {
    return false;
  }

  protected SvnEventHandlerBase createOperation(OutputDialog pOperation)
  {
    return new SvnEventHandler(pOperation);
  }
}
