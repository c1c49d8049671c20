/*
 * Turns SVNKit working-copy events into progress reports and gives long operations a point at
 * which to stop. handleEvent maps add and copy to ADDING, delete to DELETING, and locked, lock
 * failed and revert to their own report types, passing the event file's absolute path. Every other
 * action is dropped without a report. The progress argument is ignored.
 */
package app.ui;

import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNEventAction;

//----------------------------------------------------------------

public class SvnEventHandler extends SvnEventHandlerBase
{

//----------------------------------------------------------------

    public SvnEventHandler(ProgressLogger parent)
    {
        super(parent);
    }

//----------------------------------------------------------------

    public void handleEvent(SVNEvent event, double progress)
    {
        // Copy is reported exactly like add. The file is read only inside a matched branch, so
        // unmatched events never touch event.getFile().
        SVNEventAction action = event.getAction();
        if (action == SVNEventAction.ADD)
            report(ActionType.ADDING, event.getFile().getAbsolutePath());
        else if (action == SVNEventAction.COPY)
            report(ActionType.ADDING, event.getFile().getAbsolutePath());
        else if (action == SVNEventAction.DELETE)
            report(ActionType.DELETING, event.getFile().getAbsolutePath());
        else if (action == SVNEventAction.LOCKED)
            report(ActionType.LOCKED, event.getFile().getAbsolutePath());
        else if (action == SVNEventAction.LOCK_FAILED)
            report(ActionType.FAILED_TO_LOCK, event.getFile().getAbsolutePath());
        else if (action == SVNEventAction.REVERT)
            report(ActionType.REVERTED, event.getFile().getAbsolutePath());
    }

    /**
     * Meant to be called between steps. It throws OperationCancelledException once the inherited
     * cancel flag is set, and only otherwise runs the memory check, so cancellation is reported
     * ahead of a memory failure.
     */
    public void checkCancelled()
    {
        if (isCancelled())
            throw new OperationCancelledException();
        MemoryException.check();
    }

//----------------------------------------------------------------

}
