/*
 * Turns Subversion update events into progress output: added, deleted, updated, conflicted, merged
 * and restored files are reported with a working-copy revision when one can be read, while
 * external, plain add, delete and lock events are only logged. The revision from the
 * update-completed event is kept for getRevision, which reads -1 until that event arrives.
 */
package app.ui;

import org.tigris.subversion.javahl.SVNClient;
import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNEventAction;
import org.tmatesoft.svn.core.wc.SVNStatusType;

public class SvnUpdateEventHandler extends SvnEventHandlerBase {
    /**
     * Separate JavaHL client used only to read each reported file's revision.
     */
    private SVNClient client = new SVNClient();
    private long revision = -1;

    public SvnUpdateEventHandler(ProgressLogger sVNLogger) {
        super(sVNLogger);
    }

    public void handleEvent(SVNEvent sVNEvent, double d) {
        SVNEventAction action = sVNEvent.getAction();
        ActionType ch = null;
        if (action == SVNEventAction.UPDATE_ADD) {
            ch = ActionType.ADDED;
        } else if (action == SVNEventAction.UPDATE_DELETE) {
            ch = ActionType.DELETED;
        } else if (action == SVNEventAction.UPDATE_UPDATE) {
            // For content updates, only the changed, conflicted and merged statuses map to a type;
            // any other status leaves ch null, and nothing is reported.
            SVNStatusType contentsStatus = sVNEvent.getContentsStatus();
            if (contentsStatus == SVNStatusType.CHANGED) {
                ch = ActionType.UPDATED;
            } else if (contentsStatus == SVNStatusType.CONFLICTED) {
                ch = ActionType.CONFLICTED;
            } else if (contentsStatus == SVNStatusType.MERGED) {
                ch = ActionType.MERGED;
            }
        } else if (action == SVNEventAction.RESTORE) {
            ch = ActionType.RESTORED;
        } else if (action == SVNEventAction.UPDATE_EXTERNAL) {
            log(Messages.getFormatted("UpdateEventHandler.Label-FetchingExternal", "Fetching external item into '{0}'", sVNEvent.getFile().getAbsolutePath()));
            log(Messages.getFormatted("UpdateEventHandler.Label-FetchingRevision", "External at revision {0}", Long.valueOf(sVNEvent.getRevision())));
            return;
        } else if (action == SVNEventAction.UPDATE_COMPLETED) {
            this.revision = sVNEvent.getRevision();
            return;
        } else if (action == SVNEventAction.ADD) {
            // These log lines are a one-letter code plus five spaces before the event text; for
            // example, "A     " starts an add.
            log(new StringBuilder().append('A').append("     ").append(describeEvent(sVNEvent)).toString());
            return;
        } else if (action == SVNEventAction.DELETE) {
            log(new StringBuilder().append('D').append("     ").append(describeEvent(sVNEvent)).toString());
            return;
        } else if (action == SVNEventAction.LOCKED) {
            log(new StringBuilder().append('L').append("     ").append(describeEvent(sVNEvent)).toString());
            return;
        } else if (action == SVNEventAction.LOCK_FAILED) {
            log(Messages.getFormatted("UpdateEventHandler.Label-FailedToLock", "Failed to lock {0}", describeEvent(sVNEvent)));
            return;
        }
        String str = null;
        // The revision is looked up for every event that reaches this point, even when ch is null;
        // a lookup failure or a negative revision leaves str null.
        try {
            long revisionNumber = this.client.singleStatus(sVNEvent.getFile().getAbsolutePath(), false).getRevisionNumber();
            if (revisionNumber >= 0) {
                str = String.valueOf(revisionNumber);
            }
        } catch (Exception e) {
        }
        if (ch != null) {
            if (str != null) {
                report(ch, sVNEvent.getFile().getAbsolutePath(), str);
            } else {
                // Without a revision, the report leaves it out rather than showing a placeholder.
                report(ch, sVNEvent.getFile().getAbsolutePath());
            }
        }
    }

    /**
     * Throws OperationCancelledException on cancel; MemoryException.check runs only when not cancelled.
     */
    public void checkCancelled() {
        if (isCancelled()) {
            throw new OperationCancelledException();
        }
        MemoryException.check();
    }

    /**
     * Reads -1 until an UPDATE_COMPLETED event has been handled.
     */
    public long getRevision() {
        return this.revision;
    }
}
