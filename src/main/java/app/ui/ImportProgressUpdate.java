/*
 * A Runnable that carries a snapshot of import progress counters, so a later UI update can apply
 * them to the ImportThread's labels. The status text and caret move are applied on every run. The
 * timing labels refresh only when more than one second separates lastUpdate and currentTime.
 */
package app.ui;

class ImportProgressUpdate implements Runnable {
	final ImportThread panel;
	final String status;
	final long lastUpdate, currentTime, startTime;
	final int showRowsPerSec;
	final int rowsDone, rowsTotal;

	ImportProgressUpdate(ImportThread aPanel, String aStatus, long aLastUpdate, long aCurrentTime, long aStartTime, int aRowsDone, int aRowsTotal, int aShowRowsPerSec) {
		panel = aPanel;
		status = aStatus;
		lastUpdate = aLastUpdate;
		currentTime = aCurrentTime;
		startTime = aStartTime;
		rowsDone = aRowsDone;
		rowsTotal = aRowsTotal;
		showRowsPerSec = aShowRowsPerSec;
	}

	@Override
	public void run() {
		panel._statusLabel.setText(status);
		panel.previewPane.setCaretPosition(panel.previewPane.getDocument().getLength() - 1);
		if((lastUpdate + 1000) < currentTime) {
			// Example: started at 0, now at 10000 ms, with 500 of 2000 rows done, gives 20 ms per
			// row, 30000 ms estimated remaining and 50 rows/sec.
			double millis_per_row = (double) (currentTime - startTime) / (double) rowsDone;
			double ete_millis = millis_per_row * (rowsTotal - rowsDone);
			try {
				panel.progressLabel.setText(TimeUtils2.formatDuration(startTime, currentTime));
				panel.errorLabel.setText(TimeUtils2.formatDurationDouble(0.0, ete_millis));
				panel.rowsLabel.setText(ImportThread.DECIMAL_FORMAT_FRACTIONAL.format(millis_per_row) + Messages.get("ImportThread.stringMilliseconds", " milliseconds"));
				try {
					if((showRowsPerSec != 0) && (millis_per_row != 0.0)) panel.timeLabel.setText(ImportThread.INTEGER_FORMAT.format(1000.0 / millis_per_row) + Messages.get("ImportThread.stringRowsSec", " rows/sec"));
				} catch(Exception e) {
					ImportThread.logger.error(e);
				}
			} catch(Exception e) {
				ImportThread.logger.error(e);
			}
		}
	}
}
