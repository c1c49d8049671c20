/*
 * Background thread that asks the collector for the statuses of the given files and hands the
 * resulting list to the commit panel. It passes itself as the SVNKit event handler, so the
 * library's cancellation checks can stop the collection.
 */
package app.ui;

import java.io.File;
import java.util.ArrayList;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

public class SvnCollectTask extends CancellableOperationThread implements ISVNEventHandler {
   File[] files;
   SvnCommitPanel callback;
   FileDialogHost collector;
   boolean cancelled;

   public SvnCollectTask(File[] files, SvnCommitPanel callback, FileDialogHost collector) {
      super("svn collect");
      this.files = files;
      this.callback = callback;
      this.collector = collector;
   }

   @Override
   public void run() {
      ArrayList statuses = this.collector.collectStatuses(this.files, this);
      this.callback.showDiffs(statuses);
   }

   public void handleEvent(SVNEvent event, double progress) {
   }

   @Override
   public void cancelOperation() {
      this.cancelled = true;
   }

   /**
    * Throws once cancelOperation has set the flag, which lets the running SVNKit operation abort.
    */
   public void checkCancelled() throws SVNCancelException {
      if (this.cancelled) {
         throw new SVNCancelException();
      }
   }
}
