/*
 * Background task that merges the differences between two repository URLs at the given revisions
 * into the manager's working file, using SVNKit. Progress events go through an update event
 * handler created for the output dialog. The task records its window so the user can be sent back
 * there after the run. A dry run reports what would change without changing anything and adds a
 * log line that says so.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNException;
import java.awt.Window;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

class SvnMergeTask extends BackgroundTask3 {
   final Window window;
   final String sourceUrl, targetUrl, sourceRevision, targetRevision;
   final boolean ignoreAncestry, force, dryRun;
   final FileDialogHost manager;

   /**
    * Revisions are kept as text and parsed only when the task runs, so bad input surfaces as an
    * error during execution and not at construction.
    */
   SvnMergeTask(FileDialogHost manager, Window window, String sourceUrl, String sourceRevision, String targetUrl, String targetRevision, boolean ignoreAncestry, boolean force, boolean dryRun) {
      super(manager);

      this.manager = manager;
      this.window = window;
      this.sourceUrl = sourceUrl;
      this.sourceRevision = sourceRevision;
      this.targetUrl = targetUrl;
      this.targetRevision = targetRevision;
      this.ignoreAncestry = ignoreAncestry;
      this.force = force;
      this.dryRun = dryRun;
   }

   /**
    * Merge output is reported with the same handler type that update operations use.
    */
   protected SvnEventHandlerBase createOperation(OutputDialog manager) {
      return new SvnUpdateEventHandler(manager);
   }

   protected void execute() throws SVNException {
      context.setReturnWindow(window);

      // parseURIEncoded expects URLs that are already percent-encoded and throws SVNException on
      // malformed input, which ends the task.
      SVNURL svnSourceUrl = SVNURL.parseURIEncoded(sourceUrl);
      SVNRevision svnSourceRevision = FileDialogHost.parseRevision(sourceRevision);
      SVNURL svnTargetUrl = SVNURL.parseURIEncoded(targetUrl);
      SVNRevision svnTargetRevision = FileDialogHost.parseRevision(targetRevision);

      SVNDiffClient diffClient = manager.createDiffClient(operation);
      // The arguments are, in order: source and target, destination file, recursive, useAncestry,
      // force and dryRun. Ancestry is therefore used unless ignoreAncestry is set.
      diffClient.doMerge(svnSourceUrl, svnSourceRevision, svnTargetUrl, svnTargetRevision, manager.getFile(), true, !ignoreAncestry, force, dryRun);

      if (dryRun) {
         context.log(Messages.get("SVNManager.dryRun", "Dry run - no changes were made"));
      }
   }

   public String getTitle() {
      // The title shows the absolute path of the file being merged into, for example "Merge
      // /work/project".
      return Messages.getFormatted("SVNManager.titleMerge", "Merge {0}", manager.getFile().getAbsolutePath());
   }
}
