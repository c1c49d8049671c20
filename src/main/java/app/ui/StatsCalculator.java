/*
 * Lists the connection's databases, fills in their storage sizes and sums their fields into one
 * QueryStats, along with the database count. totalBytes is the sum of the elapsedMillis and
 * readBytes totals.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Computes storage statistics for the databases of a connection.
 */
public final class StatsCalculator extends ManagerHolder {

	public static QueryStats computeStats(ConnectionProfile profile, Connection conn) {
		QueryStats stats = new QueryStats();
	    ArrayList databases = DatabaseInfoQuery.listDatabasesDetailed(profile, conn);
	    stats.totalCount = databases.size();
		for(Iterator iter = DatabaseInfoQuery.fillStorageSizes(profile, conn, databases).iterator(); iter.hasNext();) {
			DatabaseInfo item = (DatabaseInfo) iter.next();
			stats.elapsedMillis += item.logSpace;
			stats.readBytes += item.logSpaceUsed;
			stats.startMillis += item.backupSize + item.reserved;
			stats.writtenBytes += item.readCount;
			stats.errorCount += item.fileGroupNames.size();
			stats.warningCount += item.dataFiles.size();
			stats.skippedCount += item.logFiles.size();
		}		
		stats.totalBytes = stats.elapsedMillis + stats.readBytes;
		if(stats.elapsedMillis != 0) {
			// Each percentage is computed only when its divisor is non-zero and otherwise stays at
			// its initial value; startMillis 50 against elapsedMillis 200 gives attempts 25.
			stats.attempts = Math.round((100*stats.startMillis)/stats.elapsedMillis);
		}
		if (stats.readBytes != 0) {
			stats.retryCount = Math.round((100*stats.writtenBytes)/stats.readBytes);
		}
		return stats;		
	}
}
