/*
 * Background thread that runs a CVS commit through CvsManager.commitFiles, passing itself so the
 * commit can poll checkCancelled and register its client. cancelOperation raises a volatile flag
 * that checkCancelled turns into OperationCancelledException, and aborts whatever client setClient
 * last stored. setClient and cancelOperation share the object lock, so a client cannot be stored
 * while a cancel is between setting the flag and aborting.
 */
package app.ui;

import java.util.ArrayList;

import org.netbeans.lib.cvsclient.Client;

/**
 * Commits the checked items of the CVS commit dialog with its comment, reporting into an output
 * dialog that can cancel it between items or abort its client.
 */
class CvsCommitTask extends CancellableOperationThread {

	final CvsManager owner;
	final ArrayList<CommitItem> items;
	final String comment;
	final ObjectSelection selection;
	private final OutputDialog output;
	private volatile boolean cancelled;
	/** The client commitFiles runs, which a cancel aborts. */
	private Client client;

	CvsCommitTask(CvsManager owner, ArrayList<CommitItem> items, String comment, ObjectSelection selection) {
		this.owner = owner;
		this.items = items;
		this.comment = comment;
		this.selection = selection;
		String title = Messages.get("CVSManager.titleCommit", "Commit");
		setName(title);
		output = new OutputDialog(owner, owner.getSelection().getFrame(), FileTreeController.getTitle(title, selection), true, this);
	}

	@Override
	public void run() {
		owner.commitFiles(output, items, comment, this, selection);
	}

	/**
	 * Throws OperationCancelledException once the output dialog has cancelled the commit.
	 */
	public void checkCancelled() {
		if (cancelled)
			throw new OperationCancelledException();
	}

	public synchronized void setClient(Client client) {
		this.client = client;
	}

	@Override
	public synchronized void cancelOperation() {
		cancelled = true;
		if (client != null)
			client.abort();
	}
}
