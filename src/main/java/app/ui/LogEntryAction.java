/*
 * History panel variant that enables the given action only while a log entry is selected. Both
 * popup factories return null, so neither paths nor log entries get a popup menu.
 */
package app.ui;

import javax.swing.Action;

import org.tmatesoft.svn.core.SVNLogEntry;

class LogEntryAction extends SvnHistoryPanel {

	final Action action;
	final SvnHistoryDialog view;

	LogEntryAction(SvnHistoryDialog view, FileDialogHost fileDialogHost, boolean showAffectedPath, Action action) {
		super(fileDialogHost, showAffectedPath);
		this.view = view;
		this.action = action;
	}

	@Override
	protected void onLogEntry( SVNLogEntry entry ) {
		action.setEnabled(entry != null);
	}

	@Override
	protected WrappingPopupMenu createPathPopupMenu() {
		return null;
	}

	@Override
	protected WrappingPopupMenu createLogPopupMenu() {
		return null;
	}
}
