/*
 * Runnable that calls the task context's refresh with the task's two stored arguments.
 */
package app.ui;

class TableRefreshTask2 implements Runnable {
	final ProcessingTask owner;

	TableRefreshTask2(ProcessingTask task) {
		owner = task;
	}

	@Override
	public void run() {
		owner.context.refresh(owner.firstArg, owner.secondArg);
	}
}
