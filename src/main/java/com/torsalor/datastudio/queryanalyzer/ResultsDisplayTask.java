/*
 * Runnable bound to a QueryStatusThread. Its run passes that thread's result to
 * ExecMonitor.remove, and the call is made unconditionally here.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.ExecMonitor;

/**
 * Runs when the owner's status loop ends: the query is done, so its row leaves the execution
 * monitor, unless it was stopped, which the monitor keeps for the user to clear.
 */
class ResultsDisplayTask implements Runnable {
	final QueryStatusThread owner;

	ResultsDisplayTask(QueryStatusThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// owner.result is read when this runs, not when the task is built.
		ExecMonitor.remove(owner.result);
	}
}
