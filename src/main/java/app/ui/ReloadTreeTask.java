/*
 * Thread named "reload tree" that refreshes the host's selection; the selection is read when the
 * thread runs, not when it is built.
 */
package app.ui;

/**
 * Reloads the host's selected nodes and everything below them, off the event thread.
 */
class ReloadTreeTask extends Thread {
	final FileDialogHost host;

	ReloadTreeTask(FileDialogHost host) {
		super("reload tree");
		this.host = host;
	}

	@Override
	public void run() {
		TreeRefresher.refreshNodes(host.getSelection(), true, true);
	}
}
