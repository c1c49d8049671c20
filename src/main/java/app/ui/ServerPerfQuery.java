/*
 * Fills one SqlServerPerfCounters object from SQL Server system tables in three steps that loadAll
 * runs in a fixed order. The first reads a multiplier from spt_values, the second a memory total
 * from sysperfinfo, and the third maps selected performance counters onto fields, scaling two of
 * them by the first step's value. Each step returns its input unchanged for a profile that is not
 * SQL Server and returns null for a null input. An SQL error is logged rather than thrown and
 * leaves the affected fields as they were.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class ServerPerfQuery extends ManagerHolder
{
	public static SqlServerPerfCounters loadAll(app.ui.ConnectionProfile dp, Connection conn)
	{
		SqlServerPerfCounters res = new SqlServerPerfCounters();
		// Order matters: loadPerfCounters multiplies by checkpointPages, which loadMinimumValue
		// sets first.
		res = loadMinimumValue(dp, conn, res);
		res = loadMemoryTotals(dp, conn, res);
		res = loadPerfCounters(dp, conn, res);
		return res;
	}

	public static SqlServerPerfCounters loadMinimumValue(app.ui.ConnectionProfile dp, Connection conn, SqlServerPerfCounters res)
	{
		if (res == null)
		{
			return null;
		}

		// add minimum value from spt_values
		if (dp.isSqlServer())
		{
			Statement st = null;
			ResultSet rs = null;
			try
			{
				st = conn.createStatement();

				String sql = "select low from master.dbo.spt_values d where d.number = 1 and d.type = 'E'";

				rs = st.executeQuery(sql);

				// Only the first row is read; with no row, checkpointPages keeps its previous
				// value.
				if (rs.next())
				{
					long minVal = rs.getLong(1);
					res.checkpointPages = minVal;
				}
			} catch (SQLException e)
			{
				ErrorLog.logError(e);
			} finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(st);
			}
		}

		return res;
	}

	public static SqlServerPerfCounters loadMemoryTotals(app.ui.ConnectionProfile dp, Connection conn, SqlServerPerfCounters res)
	{
		if (res == null)
		{
			return null;
		}

		if (dp.isSqlServer())
		{
			Statement st = null;
			ResultSet rs = null;
			try
			{
				st = conn.createStatement();

				// Sums every Memory Manager counter except the two named ones and stores the
				// result in targetServerMemory.
				String sql = "select sum(cntr_value) from master.dbo.sysperfinfo where object_name = N'SQLServer:Memory Manager'"
						+ " and counter_name <> N'Target Server Memory(KB)' and counter_name <> N'Total Server Memory (KB)' ";

				rs = st.executeQuery(sql);

				if (rs.next())
				{
					long total = rs.getLong(1);
					res.targetServerMemory = total;
				}
			} catch (SQLException e)
			{
				ErrorLog.logError(e);
			} finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(st);
			}
		}

		return res;
	}

	public static SqlServerPerfCounters loadPerfCounters(app.ui.ConnectionProfile dp, Connection conn, SqlServerPerfCounters res)
	{
		if (res == null)
		{
			return null;
		}

		if (dp.isSqlServer())
		{
			Statement st = null;
			ResultSet rs = null;
			try
			{
				st = conn.createStatement();

				String sql = "select cntr_value, object_name, counter_name, instance_name from master.dbo.sysperfinfo "
						+ "where (object_name = N'SQLServer:Memory Manager' and counter_name = N'Target Server Memory(KB)') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Total pages') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Procedure cache pages') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Page reads/sec') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Page writes/sec') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Readahead pages/sec') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Checkpoint pages/sec') "
						+ "or (object_name = N'SQLServer:Buffer Manager' and counter_name = N'Buffer cache hit ratio') "
						+ "or (object_name = N'SQLServer:Databases' and instance_name = N'_Total' and counter_name = N'Log Flushes/sec') ";

				rs = st.executeQuery(sql);

				// Each row is matched by trimmed object and counter name, so padded names still
				// match. The field each counter fills is set by the branches below, not by the
				// field names.
				while (rs.next())
				{
					long val = rs.getLong(1);
					String object = rs.getString(2);
					String counter = rs.getString(3);
					String instance = rs.getString(4);

					// A row missing either name is skipped.
					if (object == null || counter == null)
					{
						continue;
					}

					object = object.trim();
					counter = counter.trim();

					// Object names compare case-insensitively. Counter names under Memory Manager
					// and Buffer Manager must match exactly; only the Databases counter ignores
					// case.
					if (object.equalsIgnoreCase("SQLServer:Memory Manager"))
					{
						if (counter.equals("Target Server Memory(KB)"))
						{
							res.pageReads = val;
						}
					} else if (object.equalsIgnoreCase("SQLServer:Buffer Manager"))
					{
						if (counter.equals("Procedure cache pages"))
						{
							// Scaled by checkpointPages from loadMinimumValue: a value of 100 with
							// checkpointPages 8192 stores 819200.
							res.pageWrites = val * res.checkpointPages;
						} else if (counter.equals("Total pages"))
						{
							res.maxMemory = val * res.checkpointPages;
						} else if (counter.equals("Page reads/sec"))
						{
							res.procedureCacheSize = val;
						} else if (counter.equals("Page writes/sec"))
						{
							res.sampleTimeMs = val;
						} else if (counter.equals("Readahead pages/sec"))
						{
							res.sampleCount = val;
						} else if (counter.equals("Checkpoint pages/sec"))
						{
							res.previousValue = val;
						} else if (counter.equals("Buffer cache hit ratio"))
						{
							res.totalPages = val;
						}
					} else if (object.equalsIgnoreCase("SQLServer:Databases"))
					{
						// Only the _Total instance counts; per-database rows for the same counter
						// are ignored.
						if (instance != null && instance.trim().equalsIgnoreCase("_Total") && counter.equalsIgnoreCase("Log Flushes/sec"))
						{
							res.currentValue = val;
						}
					}
				}
			} catch (SQLException e)
			{
				ErrorLog.logError(e);
			} finally
			{
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(st);
			}
		}

		return res;
	}
}
