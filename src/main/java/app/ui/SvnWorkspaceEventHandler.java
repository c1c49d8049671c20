/*
 * SVNKit event handler for a workspace. Every event is printed through the workspace's output, and
 * the progress value is ignored. Cancellation is tied to the interrupt flag of whichever thread
 * calls checkCancelled. Interrupting the thread that runs an operation therefore makes the next
 * check throw SVNCancelException.
 */
package app.ui;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNEvent;

/**
 * 	Captures progress events. This is called by the SVN subsystem.
 */
class SvnWorkspaceEventHandler implements ISVNEventHandler
{
	/** Reference to <code>SvnWorkspace</code> */
	final SvnWorkspace	context;


	/**
	 * 	Construct with an SVN workspace context.
	 */
	SvnWorkspaceEventHandler(SvnWorkspace context)
	{
		super();

		// Kept for the handler's whole life. handleEvent reads context.output on every event, so
		// output must already be set when events arrive.
		this.context	=	context;
	}


	/**
	 * 	Forwards the event to the workspace output.
	 *
	 *	@param		event	Reference to <code>SVNEvent</code>
	 *	@param		progress	Reference to <code>double</code>
	 */
	public void handleEvent(SVNEvent event, double progress)
	{
		// This handler is used to redirect SVN log notification messages to the output system
		context.output.print(event);
	}


	/**
	 * 	Determine whether the user has cancelled this operation.
	 */
	public void checkCancelled() throws SVNCancelException
	{
		// If an SVN task (e.g. commit()) is cancelled, it's up to this method to
		// report this event by throwing this SVNCancelException.
		if (Thread.currentThread().isInterrupted())
		{
			// isInterrupted only reads the flag without clearing it, so every later check in this
			// thread throws as well.
			throw new SVNCancelException();
		}
	}
}
