/*
 * Finishes a file search on the dialog, but only if this task is still the dialog's current
 * searchTask. That way an older search finishing late cannot overwrite a newer one's state.
 */
package app.ui;

class SearchFilesResultUpdater implements
		Runnable {
	final FileSearchThread task;
	final SearchFilesDialog dialog;


	SearchFilesResultUpdater(
			SearchFilesDialog dialog, FileSearchThread fst) {
		this.dialog = dialog;
		task = fst;
	}


	@Override
	public void run() {
		if (task == dialog.searchTask) {
			dialog.setSearching(false);
			dialog.sync();
			dialog.progressLabel.setText(Messages.getFormatted(
					"SearchFilesDialog.result", "Found Files: {0}", Integer.valueOf(
							dialog.resultsTable.getRowCount())));
			dialog.searchTask = null;
		}
	}
}
