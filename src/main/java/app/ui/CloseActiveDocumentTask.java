/*
 * Runnable that closes the workspace's active document tab and then clears the owning task's
 * cancel, stop and restart flags.
 */
package app.ui;

class CloseActiveDocumentTask implements Runnable
{
	final ProcessingTask owner;

	CloseActiveDocumentTask( ProcessingTask _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void run() 
	{
		WorkspaceFrame ideFrame = this.owner.context.getOwner();
		// The active tab is found by its name, and the document is closed by that same name.
		String title = ideFrame.getDocumentTabs().getActiveDocumentName();
		ideFrame.getDocumentTabs().closeSingleDocument( title );

		/* done */
		owner.cancelled = false;
		owner.stopped = false;
		owner.restartRequested = false;
	}
}
