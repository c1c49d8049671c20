/*
 * Runs a cancellable background job while holding the host context's lock, and reports the result
 * in an output dialog. The constructor stores the host's file, builds the dialog with a title made
 * from the subclass title and the host selection, and then asks the subclass for its event
 * handler. If execute ends in a cancellation or any other throwable, run passes that file to
 * host.cleanupDirectory before showing the details or the exception.
 */
package app.ui;

import java.io.File;

/**
 * Cancellable operation with logging and deleting local folder on failure.
 */
public abstract class BackgroundTask3 extends CancellableOperationThread {
	protected OutputDialog context;
	protected SvnEventHandlerBase operation;
	private File file;
	private boolean completed;
	final FileDialogHost host;

	public BackgroundTask3(FileDialogHost _host) {
		host = _host;
		file = _host.getFile();
		setName(getTitle());
		String title = FileTreeController.getTitle(getTitle(), _host.getSelection());
		context = new OutputDialog(_host, _host.getFrame(), title,
				isCancellable(), this);
		// The constructor calls createOperation, so the subclass's field initializers have not run
		// yet; an override should use only the dialog it is given.
		operation = createOperation(context);
	}

	protected abstract SvnEventHandlerBase createOperation(OutputDialog context);

	public abstract String getTitle();

	public boolean isCancellable() {
		return true;
	}

	protected abstract void execute() throws Exception;

	@Override
	public void run() {
		synchronized (host.getContext().getLock()) {
			try {
				execute();
				completed = true;
				context.showLog();
			} catch (OperationCancelledException le) {
				host.cleanupDirectory(file);
				context.showDetails();
			} catch (Throwable th) {
				FileDialogHost.logger.error(th);
				host.cleanupDirectory(file);
				context.showException(th);
			}
		}

		// A refresh job is created after success, cancellation and failure alike, and only after
		// the lock has been released.
		new RefreshJob(this);
	}

	@Override
	public void cancelOperation() {
		operation.setCancelled();
	}

	protected void refresh() {
		TreeRefresher.refreshNodes(host.getSelection(), true, true);
	}

	public boolean isCompleted() {
		return completed;
	}
}
