/*
 * Receives per-file diff statuses and reports each deleted, added or modified path to the panel of
 * the owning diff thread.
 */
package app.ui;

import org.tmatesoft.svn.core.wc.ISVNDiffStatusHandler;
import org.tmatesoft.svn.core.wc.SVNDiffStatus;
import org.tmatesoft.svn.core.wc.SVNStatusType;

class SvnDiffStatusHandler
	implements ISVNDiffStatusHandler
{
	final DiffStatusThread outer;

	SvnDiffStatusHandler(DiffStatusThread thread)
	{
		outer = thread;
	}

    public void handleDiffStatus(SVNDiffStatus diffStatus)
    {
		SVNStatusType modificationType = diffStatus.getModificationType();
        String filePath = diffStatus.getPath();

        // Each recognised change type goes to showDialog with the matching ActionType and the file
        // path.
        if (modificationType == SVNStatusType.STATUS_DELETED)
        {
        	outer.panel.showDialog(ActionType.DELETED, filePath);
        }
        else if (modificationType == SVNStatusType.STATUS_ADDED)
        {
        	outer.panel.showDialog(ActionType.ADDED, filePath);
        }
        else if (modificationType == SVNStatusType.STATUS_MODIFIED)
        {
        	outer.panel.showDialog(ActionType.MODIFIED, filePath);
        }
        else if (modificationType != SVNStatusType.STATUS_NONE)
        {
        	// Any other status only prints a stack trace; the exception is never thrown, so
        	// diffing goes on.
        	Exception ex = new Exception("Unknown status:" + modificationType);
        	ex.printStackTrace();
        }
    }
}
