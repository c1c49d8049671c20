/*
 * Prepares the query frame on the event thread for a new run: it clears the viewer and releases
 * any previous results source, installs the owning thread's executor as the new source, and shows
 * an executing status.
 */
package com.torsalor.datastudio.tools.querybuilder;

import app.ui.MemoryException;
import app.ui.Messages;

class ExecutionStartRunnable implements Runnable
{
	final QueryThread owner;

	ExecutionStartRunnable(final QueryThread owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Release the previous results before switching to the new executor
		if (this.owner.frame.resultsViewer != null)
		{
			this.owner.frame.resultsViewer.clearResults();
		}
		if (this.owner.frame.resultsSource != null)
		{
			this.owner.frame.resultsSource.releaseResults();
		}
		// Set only after the old source is released, so the release never reaches the new
		// executor.
		this.owner.frame.resultsSource = this.owner.executor;
		MemoryException.isLowMemory();
		this.owner.setResult(Messages.get("QueryBuilderThread.statusExecutingScript", " Executing script ..."), false);
	}
}
