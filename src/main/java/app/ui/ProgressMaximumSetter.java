package app.ui;

 /**
  * Sets the export thread's progress bar maximum to the value captured at construction when run.
  */
 class ProgressMaximumSetter implements Runnable {
	final int maximum;
	final ExportThread owner;

	ProgressMaximumSetter(ExportThread owner, int maximum) {
		this.owner = owner;
		this.maximum = maximum;
	}

    @Override
    public void run() {
		owner.progressBar.setMaximum(maximum);
	}
}
