/*
 * Turns SVNKit commit events into progress log entries. Added, modified, deleted and replaced
 * items are reported with a matching ActionType, delta transmission is logged as a sending
 * message, and other actions are ignored. checkCancelled throws OperationCancelledException when
 * cancellation is flagged.
 */
package app.ui;

import org.tmatesoft.svn.core.wc.SVNEvent;
import org.tmatesoft.svn.core.wc.SVNEventAction;

public class CommitEventHandler extends SvnEventHandlerBase {

	/**
	 * creates new commit event handler
	 */
	public CommitEventHandler(final ProgressLogger l) {
		super(l);
	}

	/**
	 * logs file status
	 */
	public void handleEvent(final SVNEvent event, final double progress) {

		final SVNEventAction action = event.getAction();

		if (action == SVNEventAction.COMMIT_MODIFIED) {

			report(ActionType.UPDATED, describeEvent(event));

		} else if (action == SVNEventAction.COMMIT_DELETED) {

			report(ActionType.DELETED, describeEvent(event));

		} else if (action == SVNEventAction.COMMIT_REPLACED) {

			report(ActionType.REPLACED, describeEvent(event));

		} else if (action == SVNEventAction.COMMIT_DELTA_SENT) {

			log(Messages.getFormatted("CommitEventHandler.sending",
					"Sending Content {0}", describeEvent(event)));

		} else if (action == SVNEventAction.COMMIT_ADDED) {

			report(ActionType.ADDED, describeEvent(event));
		}
	}
	
	/**
	 * checks cancellation
	 */
	public void checkCancelled() {
		if (isCancelled()) {
			throw new OperationCancelledException();
		}
		// The memory check runs only when the operation was not cancelled, because the throw above
		// exits first.
		MemoryException.check();
	}
}
