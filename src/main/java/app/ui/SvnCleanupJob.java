/*
 * Background job that runs a working-copy cleanup on each file the manager supplies, holding the
 * manager context's lock for the whole loop. It then reports through the callback: null status
 * text after success or cancellation, and a formatted failure message for any other error.
 */
package app.ui;

import java.io.File;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Perform "svn cleanup" on each specified file.
 */
class SvnCleanupJob extends CancellableOperationThread {

	final FileDialogHost manager;
	final CleanupStatusDialog callback;

	SvnCleanupJob(FileDialogHost manager, String title, CleanupStatusDialog callback) {
		super(title);
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void cancelOperation() {
	}
		
	@Override
	public void run() {
		try {
			synchronized(manager.getContext().getLock()) {
				SVNWCClient client = manager.createWcClient(null);

				// The first file that fails ends the loop, so the later files are not cleaned.
				for (File file:manager.getFiles())
					client.doCleanup(file);
			}
			callback.setStatusText(null);
		}
		catch(SVNCancelException e) {
			callback.setStatusText(null);
		}
		catch(Throwable t) {
			FileDialogHost.logger.error(t);
			callback.setStatusText(Messages.getFormatted("SVNManager.Msg-OperationFailed", "Operation failed: {0}", t.getMessage()));
		}
	}
}
