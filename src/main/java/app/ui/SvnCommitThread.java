/*
 * Runs a Subversion commit on its own thread. The constructor builds a cancellable output dialog,
 * titled from the message and the selection, plus an event handler that writes to it. run then
 * hands items, comment, flags, dialog, handler and selection to the host's commitSelected.
 * Cancelling in the dialog reaches cancelOperation, which sets the handler's flag, and
 * checkCancelled reads that same flag.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Commits the checked items of the Subversion commit dialog with its comment, reporting into an
 * output dialog that can cancel it.
 */
class SvnCommitThread extends CancellableOperationThread {

	final FileDialogHost host;
	final ArrayList<CommitItem> items;
	final String comment;
	final boolean local;
	final ObjectSelection selection;
	private final OutputDialog output;
	private final CommitEventHandler eventHandler;

	SvnCommitThread(FileDialogHost host, ArrayList<CommitItem> items, String comment, boolean local,
			ObjectSelection selection) {
		this.host = host;
		this.items = items;
		this.comment = comment;
		this.local = local;
		this.selection = selection;
		String title = Messages.get("SVNManager.titleCommit", "Commit");
		setName(title);
		// The dialog is built before the thread starts and is given this thread, which is how its
		// cancel can reach cancelOperation.
		output = new OutputDialog(host, host.getFrame(), FileTreeController.getTitle(title, selection), true, this);
		eventHandler = new CommitEventHandler(output);
	}

	@Override
	public void run() {
		host.commitSelected(output, items, comment, local, this, eventHandler, selection);
	}

	/**
	 * Throws OperationCancelledException once the output dialog has cancelled the commit.
	 */
	public void checkCancelled() {
		eventHandler.checkCancelled();
	}

	@Override
	public void cancelOperation() {
		eventHandler.setCancelled();
	}
}
