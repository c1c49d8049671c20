package app.ui;

/**
 * Refreshes the overview of the diagram window.
 */
class InitTask implements Runnable {

	final DiagramEditor target;

	InitTask(DiagramEditor target) {
		this.target = target;
	}

	public void run() {
		// Wraps the overview refresh so it can be run as a task.
		target.refreshOverview();
	}

}
