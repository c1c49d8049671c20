/*
 * When run, asks ExecMonitor to refresh the row for the owning status thread's result.
 */
package com.torsalor.datastudio.queryanalyzer;

import app.ui.ExecMonitor;

class ResourceReleaser implements Runnable {
	final QueryStatusThread owner;
@Override
public void run()
		{
			ExecMonitor.refreshRow(owner.result);
		}
ResourceReleaser(QueryStatusThread owner) {
	this.owner = owner;
}
}
