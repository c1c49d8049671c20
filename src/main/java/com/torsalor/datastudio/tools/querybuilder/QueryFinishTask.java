/*
 * Runnable that resets the toolbar after a query run: execute and add-table buttons are enabled
 * and cancel is disabled. It then interrupts the result-handler thread unless that thread is
 * already interrupted.
 */
package com.torsalor.datastudio.tools.querybuilder;

class QueryFinishTask implements Runnable {
	QueryFinishTask(QueryThread queryexecutionthread2) {
		runner = queryexecutionthread2;
	}

	public void run() {
		runner.frame.setButtonEnabled("QB_QUERY_EXECUTE", true);
		runner.frame.setButtonEnabled("QB_QUERY_CANCEL", false);
		runner.frame.setButtonEnabled("QB_QUERY_ADD_TABLE", true);
		if(!runner.resultHandler.isInterrupted())
			runner.resultHandler.interrupt();
		return;
	}

	final QueryThread runner;
}
