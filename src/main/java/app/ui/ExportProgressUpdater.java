/*
 * Carries one fixed snapshot of export progress into the owner's controls when run. The log line
 * is appended to the preview, the bar, status text and caret are updated, and the rate and timing
 * labels are filled only after the first second.
 */
package app.ui;

/**
 * Updates the export progress controls with the latest log message,
 * progress value and statistics.
 */

class ExportProgressUpdater implements Runnable {
	/**
	 * Every field is final, so the values shown are those captured at construction, whatever the
	 * export has done since.
	 */
	final ExportThread owner;
	final String logMessage;
	final int maximum;
	final long currentValue;
	final String status;
	final long startTime;
	final long currentTime;
	final double totalSize;
	final double totalTime;
	final double elapsedMillis;

	ExportProgressUpdater(ExportThread owner, String logMessage,
			int maximum, long currentValue, String status, long startTime,
			long currentTime, double totalSize, double totalTime,
			double elapsedMillis) {
		this.owner = owner;
        this.logMessage = logMessage;
		this.maximum = maximum;
		this.currentValue = currentValue;
		this.status = status;
		this.startTime = startTime;
		this.currentTime = currentTime;
		this.totalSize = totalSize;
		this.totalTime = totalTime;
		this.elapsedMillis = elapsedMillis;
	}

	public void run() {
		// A null log message skips the append, and a failed insert is logged while the other
		// controls are still updated.
		if (logMessage!=null)
            try {
                int docLen = owner.previewPane.getDocument().getLength();
                owner.previewPane.getDocument().insertString(docLen, logMessage + "\n", null);
            }
            catch( Exception e ) {
                ExportThread.logger.logError(e);
            }
		
		owner.progressBar.setMaximum(maximum);

        // The bar advances only while below the maximum: with a maximum of 100 and a current value
        // of 100, it keeps its earlier value. The cast to int truncates the long.
        if( currentValue < maximum )
            owner.progressBar.setValue( (int)currentValue );
            
		owner._statusLabel.setText(status);
        // Math.max keeps the caret at 0 when the document is empty.
        owner.previewPane.setCaretPosition( Math.max( 0, owner.previewPane.getDocument().getLength() - 1 ) );

        // Statistics are shown only once more than a second has passed

        if( startTime + 1000L < currentTime )
        {
            owner.rowCountLabel.setText(TimeUtils2.formatDurationDouble(
                totalSize, currentTime));
            owner.elapsedLabel.setText(TimeUtils2.formatDurationDouble(0.0,
                        totalTime));
            owner.remainingLabel.setText(Messages.getFormatted(
                    "ExportThread.stringMilliseconds", "{0} milliseconds",
                    owner.decimalFormat.format(elapsedMillis)));

        // In rows per second

            try {
                // The guard avoids dividing by zero; otherwise the rate is 1000 divided by
                // elapsedMillis, so 4 ms gives 250.
                if (currentValue != 0 && elapsedMillis != 0)
                    owner.rateLabel.setText(owner.integerFormat
                                .format(1000.0 / elapsedMillis)
                        + Messages.get("ExportThread.stringsRowSec", " rows/sec"));
            } catch (Exception e) {
                ExportThread.logger.logError(e);
            }
        }
	}
}
