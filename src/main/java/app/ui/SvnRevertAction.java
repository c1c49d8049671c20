/*
 * Background task that reverts every file the host supplies in its working copy, reporting through
 * an SvnEventHandler in the output window and refreshing the host's status afterwards.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import java.io.File;

import org.tmatesoft.svn.core.wc.SVNWCClient;

class SvnRevertAction extends BackgroundTask3 {

  final FileDialogHost actions;

  SvnRevertAction(FileDialogHost svnwindow) {
    super(svnwindow);
    actions = svnwindow;
  }

  @Override
  protected void execute() throws SVNException {
    SVNWCClient wcClient = actions.createWcClient(operation);
    File files[] = actions.getFiles();
    // The true argument asks for a recursive revert, so directories go back with their contents;
    // an SVNException from any file stops the loop.
    for (int i = 0; i < files.length; i++)
      wcClient.doRevert(files[i], true);

  }

  @Override
  public String getTitle() {
    return Messages.get("SVNManager.titleRevert", "Revert");
  }

  @Override
  public boolean isCancellable() {
    return false;
  }

  @Override
  protected SvnEventHandlerBase createOperation(OutputDialog resultWindow) {
    return new SvnEventHandler(resultWindow);
  }

  @Override
  protected void refresh() {
    super.refresh();
    actions.refreshStatus();
  }
}
