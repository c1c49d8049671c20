/*
 * Gathers Oracle memory and cache statistics into one SgaStatistics object by querying dynamic
 * performance views. collectSgaStats creates the object and passes it through each read method in
 * turn. Each read method returns null when given null and leaves the object untouched when the
 * profile is not Oracle. On an SQLException a method keeps whatever fields it had already set, so
 * one failing query does not stop the rest. Several methods derive values from fields set by
 * earlier ones, so the call order matters.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class SgaStatsCollector extends ManagerHolder
{
	/**
	 * The order here is relied on. readSgaFreeMemory uses the pool sizes stored by
	 * readSgaPoolSizes, and readCacheAdvice compares against the sessionCount set by
	 * readBufferPools. The same connection is used throughout and is not closed here.
	 */
	public static SgaStatistics collectSgaStats(ConnectionProfile connectionProfile, Connection con)
	{
		SgaStatistics stats = new SgaStatistics();

		readSgaMaxSize(connectionProfile, con, stats);
		readSgaTotalBytes(connectionProfile, con, stats);
		readSgaPoolSizes(connectionProfile, con, stats);
		readSgaFreeMemory(connectionProfile, con, stats);
		readSgaCacheSizes(connectionProfile, con, stats);

		readLibraryCacheHit(connectionProfile, con, stats);
		readParseStats(connectionProfile, con, stats);
		readRowCacheHit(connectionProfile, con, stats);
		readRedoEntries(connectionProfile, con, stats);
		readBufferPools(connectionProfile, con, stats);
		readBufferPoolStats(connectionProfile, con, stats);
		
		readCacheAdvice(connectionProfile, con, stats);

		return stats;
	}

	/**
	 * Reads the sga_max_size parameter into sgaMaxSizeBytes. If no row comes back, the field keeps
	 * its previous value.
	 */
	public static SgaStatistics readSgaMaxSize(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			// Declared outside the try so the finally block can close whichever of the two was
			// opened, even when the query fails.
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select value " +
										 " from V$Parameter where name = 'sga_max_size' ";  //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				if (rs.next())
					sgaStats.sgaMaxSizeBytes = rs.getLong(1);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}
	
	/**
	 * Sums the bytes of every V$SGAStat row and stores the total in sgaTargetBytes.
	 */
	public static SgaStatistics readSgaTotalBytes(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select sum(bytes) from V$SGAStat "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				if (rs.next())
					sgaStats.sgaTargetBytes = rs.getLong(1);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}

	/**
	 * Maps V_$SGAINFO rows onto fields by name: Shared Pool Size to sharedPoolSize, Large Pool
	 * Size to parseCountTotal, Java Pool Size to redoEntries and Redo Buffers to undoBlocks. Names
	 * are matched case-insensitively, and rows with other or null names are skipped.
	 */
	public static SgaStatistics readSgaPoolSizes(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;

		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				String queryText = "select name, bytes from V_$SGAINFO where name = 'Redo Buffers' OR name = 'Shared Pool Size' OR name = 'Large Pool Size' OR name = 'Java Pool Size'";

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				while (rs.next())
				{
					String poolName = rs.getString(1);
					long poolSizeBytes = rs.getLong(2);
					
					if  (poolName != null)
					{
						if (poolName.equalsIgnoreCase("Shared Pool Size"))
							sgaStats.sharedPoolSize = poolSizeBytes;
						else if (poolName.equalsIgnoreCase("Large Pool Size"))
							sgaStats.parseCountTotal = poolSizeBytes;
						else if (poolName.equalsIgnoreCase("Java Pool Size"))
							sgaStats.redoEntries = poolSizeBytes;
						else if (poolName.equalsIgnoreCase("Redo Buffers"))
							sgaStats.undoBlocks = poolSizeBytes;
					}
				}
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}

		return sgaStats;
	}

	
	/**
	 * Reads free memory for the shared, large and java pools into largePoolSize, parseCountHard
	 * and dataFilesSize respectively. It then turns each into a percentage in use, measured
	 * against the totals stored by readSgaPoolSizes.
	 */
	public static SgaStatistics readSgaFreeMemory(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;

		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				String queryText = "select pool, bytes" +
										 " from V$SGAStat where name = 'free memory' and (pool = 'shared pool' or pool = 'large pool' or pool = 'java pool') "; 

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);
				
				while (rs.next())
				{
					String poolName = rs.getString(1);
					long freeMemoryBytes = rs.getLong(2);

					if (poolName != null)
					{
						if (poolName.equalsIgnoreCase("shared pool"))
							sgaStats.largePoolSize = freeMemoryBytes;
						else if (poolName.equalsIgnoreCase("large pool"))
							sgaStats.parseCountHard = freeMemoryBytes;
						else if (poolName.equalsIgnoreCase("java pool"))
							sgaStats.dataFilesSize = freeMemoryBytes;
					}
				}
				
				// percentages in use; a pool of size 0 is skipped
				if (sgaStats.sharedPoolSize != 0)
					sgaStats.javaPoolSize = 100 * (sgaStats.sharedPoolSize - sgaStats.largePoolSize) / sgaStats.sharedPoolSize;
				// For example, parseCountTotal 400 and parseCountHard 100 give executeCount = 100
				// * 300 / 400 = 75.
				if (sgaStats.parseCountTotal != 0)
					sgaStats.executeCount = 100 * (sgaStats.parseCountTotal - sgaStats.parseCountHard) / sgaStats.parseCountTotal;
				// tempFilesSize uses the same formula with redoEntries and dataFilesSize. If the
				// pool sizes were not read and are zero, the percentage is not computed.
				if (sgaStats.redoEntries != 0)
					sgaStats.tempFilesSize = 100 * (sgaStats.redoEntries - sgaStats.dataFilesSize) / sgaStats.redoEntries;
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}

		return sgaStats;
	}

	/**
	 * Reads three shared-pool components from V$SGAStat: library cache into libraryCacheSize, row
	 * cache into rowCacheSize and sql area into redoBufferSize.
	 */
	public static SgaStatistics readSgaCacheSizes(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select name, bytes" +
										 " from V$SGAStat where pool = 'shared pool' and (name = 'library cache' or name = 'row cache' or name = 'sql area') "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				while (rs.next())
				{
					String cacheName = rs.getString(1);
					long cacheSizeBytes = rs.getLong(2);

					if (cacheName != null)
					{
						if (cacheName.equalsIgnoreCase("library cache"))
							sgaStats.libraryCacheSize = cacheSizeBytes;
						else if (cacheName.equalsIgnoreCase("row cache"))
							sgaStats.rowCacheSize = cacheSizeBytes;
						else if (cacheName.equalsIgnoreCase("sql area"))
							sgaStats.redoBufferSize = cacheSizeBytes;
					}
				}
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}

		return sgaStats;
	}

	/**
	 * Computes the library cache hit percentage in SQL and stores it with getInt in
	 * recycleBufferPoolSize. A NULL result reads as 0 under JDBC getInt.
	 */
	public static SgaStatistics readLibraryCacheHit(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "SELECT SUM(PINS-RELOADS)/SUM(PINS)*100 FROM V$LIBRARYCACHE "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				if (rs.next())
					sgaStats.recycleBufferPoolSize = rs.getInt(1);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}

	/**
	 * Reads the total parse count, hard parse count and execute count into sqlAreaSize, freeMemory
	 * and bufferCacheSize, then derives two percentages from them.
	 */
	public static SgaStatistics readParseStats(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select name, value " +
										 "from V$SYSSTAT where name = 'parse count (total)' or name = 'parse count (hard)' or name = 'execute count' "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				while (rs.next())
				{
					String cacheName = rs.getString(1);
					long cacheValue = rs.getLong(2);

					if (cacheName != null)
					{
						if (cacheName.equalsIgnoreCase("parse count (total)"))
							sgaStats.sqlAreaSize = cacheValue;
						else if (cacheName.equalsIgnoreCase("parse count (hard)"))
							sgaStats.freeMemory = cacheValue;
						else if (cacheName.equalsIgnoreCase("execute count"))
							sgaStats.bufferCacheSize = cacheValue;
					}
				}
				
				// defaultBufferPoolSize is the share of parses that were not hard: 20 hard out of
				// 200 total gives 100 - round(10) = 90. keepBufferPoolSize compares total parses
				// with executions: 200 parses over 1000 executions gives 100 - 20 = 80.
				sgaStats.defaultBufferPoolSize = 100 - Math.round(100L * sgaStats.freeMemory / sgaStats.sqlAreaSize);
				sgaStats.keepBufferPoolSize = 100 - Math.round(100L * sgaStats.sqlAreaSize / sgaStats.bufferCacheSize);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}
	
	/**
	 * Computes the row cache hit percentage and stores it with getInt in undoTablespaceCount. For
	 * example, 900 gets and 100 misses give (1 - 100/1000) * 100 = 90.
	 */
	public static SgaStatistics readRowCacheHit(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select  (1-(sum(getmisses) / (sum(gets) + sum(getmisses)))) * 100 " +//$NON-NLS-1$
										 " from v$rowcache "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				if (rs.next())
					sgaStats.undoTablespaceCount = rs.getInt(1);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}

	/**
	 * Stores the system-wide redo entries statistic in pgaAggregate.
	 */
	public static SgaStatistics readRedoEntries(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select value from V$SYSSTAT where name = 'redo entries' "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				if (rs.next())
					sgaStats.pgaAggregate = rs.getLong(1);
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}
	
	/**
	 * Reads block size and current size for each buffer pool. DEFAULT fills logWrites and
	 * sessionCount, KEEP fills transactionCount and RECYCLE fills lockCount. Names here are
	 * matched exactly and case-sensitively, unlike the other readers.
	 */
	public static SgaStatistics readBufferPools(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				String queryText = "select name, block_size, current_size " +
										 " from V$BUFFER_POOL where name = 'DEFAULT' or name = 'KEEP' or name = 'RECYCLE' ";  //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				// Every returned row is consumed.
				while (rs.next())
				{
					String poolName = rs.getString(1);
					long blockSize = rs.getLong(2);
					long poolSize = rs.getLong(3);
					
					if (poolName != null)
					{
						if (poolName.equals("DEFAULT"))
						{
							sgaStats.logWrites = blockSize;
							// sessionCount is later compared with the advised size in
							// readCacheAdvice.
							sgaStats.sessionCount = poolSize;
						}
						else if (poolName.equals("KEEP"))
							sgaStats.transactionCount = poolSize;
						else if (poolName.equals("RECYCLE"))
							sgaStats.lockCount = poolSize;
					}
				}
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}
		}

		return sgaStats;
	}

	/**
	 * For each buffer pool, reads the block change count and a hit ratio computed in SQL. DEFAULT
	 * sets logSyncs and processLimit, KEEP sets sessionLimit and RECYCLE sets transactionLimit.
	 */
	public static SgaStatistics readBufferPoolStats(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				// nullif turns a zero gets total into NULL, so the ratio becomes NULL instead of a
				// division error, and getInt then reads it as 0.
				String queryText = "select NAME, DB_BLOCK_CHANGE, 100 - round((PHYSICAL_READS / nullif(DB_BLOCK_GETS + CONSISTENT_GETS, 0))*100, 2)" +
										 " from V$BUFFER_POOL_STATISTICS where name = 'DEFAULT' or name = 'KEEP' or name = 'RECYCLE' "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				while (rs.next())
				{
					String poolName = rs.getString(1);
					long logSyncs = rs.getLong(2);
					int cacheHitRatio = rs.getInt(3);

					if (poolName != null)
					{
						// Names are trimmed before the case-insensitive match, so padded values
						// still select a pool.
						poolName = poolName.trim();
						
						if (poolName.equalsIgnoreCase("DEFAULT"))
						{
							sgaStats.logSyncs = logSyncs;
							sgaStats.processLimit = cacheHitRatio;
						}
						else if (poolName.equalsIgnoreCase("KEEP"))
							sgaStats.sessionLimit = cacheHitRatio;
						else if (poolName.equalsIgnoreCase("RECYCLE"))
							sgaStats.transactionLimit = cacheHitRatio;
					}
				}
			}
			catch (SQLException sqle)
			{
				sqle.printStackTrace();
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}
	
	/**
	 * Loads cache advice estimates for the DEFAULT pool into TimedValue objects and picks an
	 * advised size from them, storing it in uptimeSeconds. instanceCount then records how the
	 * current DEFAULT size compares with that advised size. Errors go to ErrorLog rather than to
	 * standard error.
	 */
	public static SgaStatistics readCacheAdvice(ConnectionProfile connectionProfile, Connection con, SgaStatistics sgaStats)
	{
		if (sgaStats == null)
			return null;

		ArrayList cache = new ArrayList();
		
		if (connectionProfile.isOracle())
		{
			Statement stmt = null;
			ResultSet rs = null;

			try
			{
				// Only DEFAULT pool estimates between 10% and 200% of its CURRENT_SIZE are returned, in size order.
				String queryText = "select ad.SIZE_FOR_ESTIMATE, ad.BUFFERS_FOR_ESTIMATE, ad.ESTD_PHYSICAL_READ_FACTOR from " + 
										" v$db_cache_advice ad, V$BUFFER_POOL_STATISTICS st, V$BUFFER_POOL p" +//$NON-NLS-1$
										" where ad.BLOCK_SIZE = st.BLOCK_SIZE and ad.NAME = st.NAME and ad.BLOCK_SIZE = p.BLOCK_SIZE and ad.NAME = p.NAME and ad.NAME = 'DEFAULT'" + //$NON-NLS-1$
										" and (ad.SIZE_FOR_ESTIMATE between p.CURRENT_SIZE*0.1 AND  p.CURRENT_SIZE*2) order by ad.BLOCK_SIZE, ad.SIZE_FOR_ESTIMATE "; //$NON-NLS-1$

				stmt = con.createStatement();
				rs = stmt.executeQuery(queryText);

				while (rs.next())
				{
					TimedValue nextPool = new TimedValue(rs.getLong(1), rs.getLong(2), rs.getDouble(3));
					cache.add(nextPool);
				}
				
				// pick the size that follows the smallest slope between neighbouring estimates
				int listSize = cache.size();
				// Starting at Integer.MAX_VALUE lets the first pair's slope win. With fewer than
				// two rows the loop does not run and the advised value stays 0.
				double minValue = Integer.MAX_VALUE;
				long optimalValue = 0;
				for (int n = 0; n < listSize - 1; n++)
				{
					TimedValue pool1 = (TimedValue)cache.get(n);
					TimedValue pool2 = (TimedValue)cache.get(n + 1);
					
					// Each slope is the drop in one TimedValue field between neighbours divided by
					// the gap in another. Ties keep the earlier pair because the comparison is
					// strict.
					double slope = (pool1.weight - pool2.weight) / (pool2.endTime - pool1.endTime);
					
					if (slope < minValue)
					{
						minValue = slope;
						optimalValue = pool2.startTime;
					}
				}
				
				sgaStats.uptimeSeconds = optimalValue;
				
				// instanceCount becomes 0 when the current DEFAULT size equals the advised size, 1
				// when it is larger and 2 when it is smaller. For example, current 800 against
				// advised 600 gives 1.
				if (sgaStats.sessionCount == optimalValue)
					sgaStats.instanceCount = 0;
				else if (sgaStats.sessionCount > optimalValue)
					sgaStats.instanceCount = 1;
				else if (sgaStats.sessionCount < optimalValue)
					sgaStats.instanceCount = 2;
			}
			catch (SQLException sqle)
			{
				ErrorLog.logException(sqle);
			}
			finally
			{
				GuiUtils.close(rs);
				GuiUtils.close(stmt);
			}

		}
		return sgaStats;
	}
}
