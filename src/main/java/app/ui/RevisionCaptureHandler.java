/*
 * Log entry handler that writes each entry's revision into slot 0 of a shared array, so after a
 * log run that slot holds the revision of the last entry handled.
 */
package app.ui;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

class RevisionCaptureHandler implements ISVNLogEntryHandler {
   final long[] revisionHolder;
   final SvnHistoryPanel owner;

   RevisionCaptureHandler(SvnHistoryPanel owner, long[] revisionHolder) {
      this.owner = owner;
      this.revisionHolder = revisionHolder;
   }

   public void handleLogEntry(SVNLogEntry entry) {
      this.revisionHolder[0] = entry.getRevision();
   }
}
