/*
 * Summarizes storage use for the databases on a server into a RuntimeCounters object. It lists
 * devices and databases through the given connection, then sums free space, read count, reserved
 * plus backup size, and last size plus growth over all databases. It sums the same values again
 * for the databases flagged autoCreateIndexes. Three percentages are derived from those totals.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public final class SpaceSummary extends ManagerHolder {

// summarize space used by databases on server
	public static RuntimeCounters summarize(ConnectionProfile sp, Connection con) {
		RuntimeCounters counters = new RuntimeCounters();

		ArrayList al = SybaseDeviceQuery.listDevices(sp, con);
		// The device count is stored in requestCount, and the database count in errorCount.
		counters.requestCount = al.size();

		ArrayList databases = DatabaseInfoQuery.listDatabases(sp, con);
		ArrayList list3 = new ArrayList();
		for( int i = 0; i < databases.size(); i++ ) {
			DatabaseInfo info = (DatabaseInfo)databases.get(i);
			// Databases flagged autoCreateIndexes are set aside for the second, subset sum.
			if( info.autoCreateIndexes ) { list3.add(info); }
		}
		counters.errorCount = databases.size();
		al = DatabaseInfoQuery.fillStorageSizes(sp, con, databases);
		for (DatabaseInfo size : (ArrayList<DatabaseInfo>) al)
		{	// now summarize this list.
			counters.bytesIn += size.freeSpace;
			counters.minRequestTime += size.readCount;
			counters.bytesOut += size.reserved + size.backupSize;
			counters.maxRequestTime += size.lastSize + size.lastGrowth;
		}
		// totalRequestTime is the total free space plus the total read count.
		counters.totalRequestTime = counters.bytesIn + counters.minRequestTime;
		for (DatabaseInfo size : (ArrayList<DatabaseInfo>) list3)
		{
			counters.idleTime += size.freeSpace + size.readCount;
			counters.busyTime += size.reserved + size.backupSize + size.lastSize + size.lastGrowth;
		}
		// The long division truncates before Math.round sees it. For example, 100*333/1000 gives
		// 33. A zero divisor skips the assignment, so that field keeps its prior value.
		if( counters.bytesIn != 0L ) { counters.flushCount = Math.round((100L*counters.bytesOut)/counters.bytesIn); }
		if( counters.minRequestTime != 0L ) { counters.sampleCount = Math.round((100L*counters.maxRequestTime)/counters.minRequestTime); }
		if( counters.idleTime != 0L ) { counters.resetCount = Math.round((100L*counters.busyTime)/counters.idleTime); }
		return counters;
	}
}
