/*
 * Mutable counters and byte and timing totals kept in public fields, with no methods of its own.
 */
package app.ui;

public final class QueryStats {

	public int totalCount;
	public int errorCount;
	public int warningCount;
	public int skippedCount;

	public long totalBytes = 0;

	public long readBytes = 0;
	public long writtenBytes = 0;

	public int retryCount = 0;

	public long elapsedMillis = 0;
	public long startMillis = 0;

	public int attempts = 0;
	
}
