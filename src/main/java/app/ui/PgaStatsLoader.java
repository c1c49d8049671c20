/*
 * Reads Oracle memory statistics from dynamic views into one PgaStatistics object, which each
 * loader fills and returns so the calls can be chained. loadAllPgaStats runs them in a fixed
 * order; loadPgaTargetEstimate compares against pgaAggregateTarget, so loadWorkareaPolicy must run
 * before it. Each loader returns null when given null and returns the object unchanged for
 * profiles that are not Oracle. SQL errors are logged and swallowed, leaving whatever fields were
 * set before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PgaStatsLoader extends ManagerHolder
{
	/**
	 * Starting from a new object, a null never enters the chain; order matters for the target
	 * estimate, which reads the aggregate target set by the first step.
	 */
	public static PgaStatistics loadAllPgaStats(ConnectionProfile profile, Connection connection)
	{
		PgaStatistics stats = new PgaStatistics();
		stats = loadWorkareaPolicy(profile, connection, stats);
		stats = loadPgaStats(profile, connection, stats);
		stats = loadPgaMaxStats(profile, connection, stats);
		stats = loadPgaTargetEstimate(profile, connection, stats);
		stats = loadSortStats(profile, connection, stats);
		return stats;
	}

	public static PgaStatistics loadWorkareaPolicy(ConnectionProfile profile, Connection connection,
			PgaStatistics stats)
	{
		// A null input passes through as null, so a chain that lost its object keeps returning
		// null instead of failing.
		if ( stats == null ) return null;
		if ( profile.isOracle() )
		{
			// Get parameter
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				stmt = connection.createStatement();
				// Rows come back in any order, so each is matched by name, ignoring case; a name
				// that never appears leaves its field at its earlier value.
				rs = stmt
						.executeQuery("select name, value from v$parameter where name = 'workarea_size_policy' or name = "
								+ "'pga_aggregate_target' "); //$NON-NLS-1$
				while (rs.next())
				{
					String column = rs.getString(1);
					if ( column != null )
					{
						if ( column.equalsIgnoreCase("workarea_size_policy") ) stats.workareaSizePolicy = rs.getString(2); //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("pga_aggregate_target") ) stats.pgaAggregateTarget = rs
								.getLong(2); //$NON-NLS-1$
					}
				}
			}
			catch (SQLException e)
			{
				// The error is only logged; the object is still returned with the fields filled
				// before the failure.
				ErrorLog.log(e);
			}
			finally
			{
				// Closed in finally so both are released whether the query succeeded or threw.
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}

		return stats;
	}

	public static PgaStatistics loadPgaStats(ConnectionProfile profile, Connection connection,
			PgaStatistics stats)
	{
		if ( stats == null ) return null;
		if ( profile.isOracle() )
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				stmt = connection.createStatement();
				rs = stmt
						.executeQuery("select name, value from v$pgastat where name = 'maximum PGA allocated' or name = "
								+ "'total PGA inuse' or name = 'maximum PGA used for auto workareas' or name = "
								+ "'maximum PGA used for manual workareas' or name = "
								+ "'total PGA used for auto workareas' or name = 'total PGA used for manual workareas' or "
								+ "name = 'cache hit percentage' "); //$NON-NLS-1$
				long value;
				while (rs.next())
				{
					String column = rs.getString(1);
					// getLong returns 0 for an SQL NULL value, so a missing number reads as zero.
					value = rs.getLong(2);
					if ( column != null )
					{
						// Each name feeds one field; the cache hit percentage row is narrowed to
						// int and stored in sortsDiskCount.
						if ( column.equalsIgnoreCase("maximum PGA allocated") ) stats.maxPgaAllocated = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("total PGA inuse") ) stats.totalPgaInUse = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("maximum PGA used for auto workareas") ) stats.maxPgaUsedAuto = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("maximum PGA used for manual workareas") ) stats.maxPgaUsedManual = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("total PGA used for auto workareas") ) stats.totalPgaUsedAuto = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("total PGA used for manual workareas") ) stats.totalPgaUsedManual = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("cache hit percentage") ) stats.sortsDiskCount = (int) value; //$NON-NLS-1$
					}
				}
			}
			catch (SQLException e)
			{
				ErrorLog.log(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}

		return stats;
	}

	public static PgaStatistics loadPgaMaxStats(ConnectionProfile profile, Connection connection,
			PgaStatistics stats)
	{
		if ( stats == null ) return null;
		if ( profile.isOracle() )
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				stmt = connection.createStatement();
				// These two values are also set by loadPgaStats; this call overwrites them with
				// newer readings.
				rs = stmt
						.executeQuery("select name, value from v$pgastat where name = 'maximum PGA allocated' or name = "
								+ "'total PGA inuse' "); //$NON-NLS-1$
				long value;
				while (rs.next())
				{
					String column = rs.getString(1);
					value = rs.getLong(2);
					if ( column != null )
					{
						if ( column.equalsIgnoreCase("maximum PGA allocated") ) stats.maxPgaAllocated = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("total PGA inuse") ) stats.totalPgaInUse = value; //$NON-NLS-1$
					}
				}
			}
			catch (SQLException e)
			{
				ErrorLog.log(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return stats;
	}

	public static PgaStatistics loadPgaTargetEstimate(ConnectionProfile profile, Connection connection,
			PgaStatistics stats)
	{
		if ( stats == null ) return null;
		if ( profile.isOracle() )
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				stmt = connection.createStatement();
				// Keeps advice rows that have the fewest estimated overallocations and the highest
				// estimated cache hit percentage, sorted by target in ascending order.
				rs = stmt
						.executeQuery("select pga_target_for_estimate from v$pga_target_advice "
								+ "where advice_status = 'ON' and estd_overalloc_count = (select min(estd_overalloc_count) "
								+ "from v$pga_target_advice) and estd_pga_cache_hit_percentage = (select "
								+ "max(estd_pga_cache_hit_percentage) from v$pga_target_advice) "
								+ "order by pga_target_for_estimate "); //$NON-NLS-1$
				// Each row overwrites the previous one, so the largest matching target wins; with
				// no rows the fields keep their earlier values.
				while (rs.next())
				{
					stats.cacheHitPercentage = rs.getLong(1);
					// With a configured target of 1000, an estimate of 1000 stores 0 in
					// sortsMemoryCount, 1500 stores 1 and 800 stores 2.
					if ( stats.cacheHitPercentage == stats.pgaAggregateTarget ) stats.sortsMemoryCount = 0;
					else if ( stats.cacheHitPercentage > stats.pgaAggregateTarget ) stats.sortsMemoryCount = 1;
					else stats.sortsMemoryCount = 2;
				}
			}
			catch (SQLException e)
			{
				ErrorLog.log(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return stats;
	}

	public static PgaStatistics loadSortStats(ConnectionProfile profile, Connection connection,
			PgaStatistics stats)
	{
		if ( stats == null ) return null;
		if ( profile.isOracle() )
		{
			Statement stmt = null;
			ResultSet rs = null;
			try
			{
				stmt = connection.createStatement();
				long value;
				rs = stmt
						.executeQuery(" select name, value from v$sysstat where name = 'sorts (disk)' or name = 'sorts (memory)' "
								+ "or name = 'workarea executions - optimal' or name = "
								+ "'workarea executions - onepass' or name = 'workarea executions - multipass' "); //$NON-NLS-1$
				while (rs.next())
				{
					String column = rs.getString(1);
					value = rs.getLong(2);
					if ( column != null )
					{
						// The disk sort count goes into workareaOnepassCount, the memory sort
						// count into workareaOptimalCount, and the three workarea execution counts
						// into the size fields.
						if ( column.equalsIgnoreCase("sorts (disk)") ) stats.workareaOnepassCount = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("sorts (memory)") ) stats.workareaOptimalCount = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("workarea executions - optimal") ) stats.optimalSize = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("workarea executions - onepass") ) stats.onepassSize = value; //$NON-NLS-1$
						else if ( column.equalsIgnoreCase("workarea executions - multipass") ) stats.multipassSize = value; //$NON-NLS-1$
					}
				}
				// percentage of sorts done in memory; skipped when no sorts were counted
				long sortsTotal = stats.workareaOptimalCount + stats.workareaOnepassCount;
				// With 900 memory sorts and 100 disk sorts, this stores round(90000 / 1000) = 90
				// in workareaMultipassCount; the float multiply keeps fractions until the rounding
				// step.
				if ( sortsTotal > 0 ) stats.workareaMultipassCount = Math.round(stats.workareaOptimalCount
						* 100f / sortsTotal);
				// The three execution counts are summed even when the sort total is zero.
				stats.workareaSizeTotal = stats.optimalSize + stats.onepassSize + stats.multipassSize;
			}
			catch (SQLException e)
			{
				ErrorLog.log(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		return stats;
	}

}
