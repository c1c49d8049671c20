/*
 * Keeps an SVN history panel's details in step with its log table. Selecting exactly one row loads
 * that entry's message, changed paths and entry callback; any other selection clears all three.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.tmatesoft.svn.core.SVNLogEntry;

class LogSelectionListener implements ListSelectionListener {
	final SvnHistoryPanel owner;
	LogSelectionListener(SvnHistoryPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent ev) {
		// Skips events fired while the selection is still changing, so the details load once for
		// the final selection.
		if (!ev.getValueIsAdjusting()) {
			//Ignore extra messages.
			 {
				if (owner.logTable.getSelectedRowCount() == 1) {
					// The view row is mapped through logScroll to a model index. A negative index,
					// like a selection of zero or several rows, falls through to the clearing
					// branch.
					int index = owner.logScroll.getActualRowAt(owner.logTable.getSelectedRow());
					if (index >= 0) {
						owner.logEntry = owner.logModel.getEntry(index);
						owner.setComment(owner.logEntry.getMessage());
						owner.pathModel.setEntries(owner.logModel.getChangedPaths2(index));
						owner.onLogEntry(owner.logEntry);
						return;
					}
				}
				//
				// Clear out values
				//
				owner.logEntry = null;
				owner.setComment(null);
				owner.pathModel.setEntries(new ArrayList<>());
				owner.onLogEntry((SVNLogEntry)null);
			}
		}
	}
}
