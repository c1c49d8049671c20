package com.torsalor.datastudio.queryanalyzer;

/**
 * A {@link Runnable} that disposes the window of its {@link DialogHolder}.
 */
class DisposeDialogTask implements Runnable {

	/**
	 * The {@link DialogHolder} that owns the dialog which will be closed on the
	 * run task.
	 */
	final DialogHolder owner;

	/**
	 * Creates a new {@link DisposeDialogTask} with the given {@link
	 * DialogHolder} which owns the dialog which will be closed on the run task.
	 *
	 * @param owner The {@link DialogHolder} that owns the dialog which will be
	 * closed on the run task.
	 */
	DisposeDialogTask(DialogHolder owner) {
		this.owner = owner;
	}

	/**
	 * Calls dispose on the dialog held by this task's {@link DialogHolder}
	 * owner.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The window is read when the task runs, not when it is created. A null window makes the
		// task do nothing.
		if (owner.editorWindow != null) {
			owner.editorWindow.dispose();
		}
	}
}
