/*
 * When run, builds a new pivot state from the owner's analyzer and installs it as the pivot
 * controller's model.
 */
package com.torsalor.datastudio.queryanalyzer;

class DataRefreshTask implements Runnable {
	final RunAsyncActionListener owner;
@Override
public void run()
		{
			owner.analyzer.pivotController.setModel( owner.analyzer.createPivotState());
		}
DataRefreshTask(RunAsyncActionListener owner) {
	this.owner = owner;
}

}
