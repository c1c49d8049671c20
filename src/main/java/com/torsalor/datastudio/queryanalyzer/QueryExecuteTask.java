/*
 * Runnable that starts an ExecMonitor for the thread's query and stores the returned task in
 * thread.result.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.ExecMonitor;

class QueryExecuteTask implements Runnable
{
	final QueryStatusThread thread;

	QueryExecuteTask(final QueryStatusThread thread)
	{
		this.thread = thread;
	}

	public void run()
	{
		thread.result = ExecMonitor.startMonitor(thread.writer, thread.sql,
				thread.source, thread.connection);
	}
}
