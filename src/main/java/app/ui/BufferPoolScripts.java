package app.ui;

/**
 * Utility class for Buffer Pool SQL statements
 * <p>
 */
public class BufferPoolScripts {
	
	/**
	 * Construct the SQL statement for altering a buffer pool
	 * 
	 * @param info
	 * @param oldPool
	 * @param newPool
	 * @param oldAutomatic
	 * @param newAutomatic
	 * @param immediate
	 * @param separator
	 * @param alterComment
	 * @return
	 */
	public static String alterBufferPool(ConnectionProfile info, PoolEntry oldPool, PoolEntry newPool,
			boolean oldAutomatic, boolean newAutomatic, boolean immediate, String separator, String alterComment, String group, String zosSubsystem, boolean usingCallTL) {
		// Only DB2 LUW produces text; other platforms get an empty string.
		StringBuilder buf = new StringBuilder();

		if (info.isDb2Luw()) {
			boolean isSimple = true;
			// A negative new page count never counts as a change.
			boolean extentChanged = oldPool.numBlockPages != newPool.numBlockPages && newPool.numBlockPages >= 0;
			boolean blockChanged = oldPool.blockSize != newPool.blockSize;

			// A size or automatic change and a block change become two statements, joined by
			// alterComment on its own line.
			if (oldAutomatic != newAutomatic || oldPool.pages != newPool.pages) {
				isSimple = false;
				buf.append("ALTER BUFFERPOOL " + newPool.label);
				// IMMEDIATE or DEFERRED is written only when isDb2LuwVersion(VERSION_GREATER_OR_EQUAL, VERSION_8_1)
				// holds.
				if (info.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
					if (immediate) {
						buf.append(" IMMEDIATE");
					} else {
						buf.append(" DEFERRED");
					}
				}
				buf.append(separator);
				buf.append("SIZE " + newPool.pages);

				if (newAutomatic) {
					buf.append(" AUTOMATIC");
				}
			}

			if (extentChanged || blockChanged) {
				if (!isSimple) {
					buf.append("\n" + alterComment + "\n");
				}

				buf.append("ALTER BUFFERPOOL " + newPool.label);
				buf.append(separator);
				buf.append("NUMBLOCKPAGES " + newPool.numBlockPages + " BLOCKSIZE " + newPool.blockSize + separator);

			}
		}

		return buf.toString();
	}
	
	
	public static String createBufferPool(ConnectionProfile info, PoolEntry pool,
			boolean defaultPool, boolean immediate, String separator, String group, String zosSubsystem, boolean usingCallTL) {
		StringBuilder buf = new StringBuilder();

		if (info.isDb2Luw()) {
			buf.append("CREATE BUFFERPOOL " + pool.label);
			if (info.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1)) {
				if (immediate) {
					buf.append(" IMMEDIATE");
				} else {
					buf.append(" DEFERRED");
				}
			}
			buf.append(separator);
			buf.append("SIZE " + pool.pages);
			if (defaultPool) {
				buf.append(" AUTOMATIC");
			}
			buf.append(separator);

			// The block clause is written only for a positive page count.
			if (pool.numBlockPages > 0) {
				buf.append("NUMBLOCKPAGES " + pool.numBlockPages + " BLOCKSIZE " + pool.blockSize + separator);
			}
			// pageSize is in bytes and written in kilobytes with integer division: 8192 gives
			// "PAGESIZE 8 K ".
			buf.append("PAGESIZE " + pool.pageSize / 1024 + " K ");
			if (pool.extendedStorage != null && pool.extendedStorage.equals("Y")) {
				buf.append(separator + "EXTENDED STORAGE ");
			}

		}

		return buf.toString();
	}

	
	/**
	 * Construct the SQL statement for dropping a buffer pool
	 * 
	 * @param info
	 * @param poolName
	 * @param group
	 * @param zosSubsystem
	 * @param usingCallTL
	 * @return
	 */
	public static String dropBufferPool(ConnectionProfile info, String poolName, String group, String zosSubsystem, boolean usingCallTL, boolean usingDotTL) {
		StringBuilder buf = new StringBuilder();

		// Empty string unless the profile is DB2 LUW.
		if (info.isDb2Luw()) {
			buf.append("DROP BUFFERPOOL " + poolName);
		}

		return buf.toString();
	}
}
