package app.ui;

/**
 * Pushes one progress step to the dialog; a value of exactly 100 also closes it.
 */
class ProgressUpdater implements Runnable {
	final int percent;
	final String status;
	final ArchiveSearchThread owner;

	ProgressUpdater(ArchiveSearchThread owner, int percent, String status) {
		this.owner = owner;
		this.percent = percent;
		this.status = status;
	}

	@Override
	public void run() {
		owner.progressItem.setProgress(percent);
		owner.progressItem.setProgressStatus(status);
		if (percent == 100)
			owner.progressDialog.close();
	}
}
