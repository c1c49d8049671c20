/*
 * Reads Sybase ASE device information from master..sysdevices and master..sysusages. listDevices
 * and findDevice share queryDevices, which builds a version-specific SQL batch, runs it on the
 * caller's connection and puts each row into a ColumnDefinition3, with megabyte sizes turned into
 * bytes. listDeviceNames runs its own query for the names of the devices that hold one database.
 * An SQLException is logged through manager and the rows gathered so far are returned. The
 * statement and result set are closed here, but the connection is left open for the caller.
 */
package app.ui;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class SybaseDeviceQuery extends ManagerHolder
{
	/**
	 * A null pattern leaves out every name condition, so all devices are returned.
	 */
	public static ArrayList listDevices(ConnectionProfile profile, Connection connect)
	{
		return queryDevices(profile, connect, null);
	}

	/**
	 * Matching uses SQL equality, not LIKE, so pattern must be an exact device name. The result is
	 * null when nothing matched, when the query failed before the first row, or when the profile
	 * is not ASE.
	 */
	public static ColumnDefinition3 findDevice(ConnectionProfile profile, Connection connect, String pattern)
	{
		ArrayList devices = queryDevices(profile, connect, pattern);

		if (devices == null || devices.size() == 0)
			return null;

		return (ColumnDefinition3) devices.get(0);
	}

	/**
	 * Returns the distinct names, sorted, of devices that have a sysusages range (vstart between
	 * low and high) owned by the named database. The list is empty for non-ASE profiles or after a
	 * logged SQL error.
	 */
	public static ArrayList listDeviceNames(ConnectionProfile profile, Connection connect, String database)
	{
		ArrayList devices = new ArrayList();

		if (profile.isSybaseAse())
		{
			Statement stmt = null;
			ResultSet rset = null;

			StringBuilder sql;

			try
			{
				stmt = connect.createStatement();
				// Called with "master" before the query runs; the SQL also names each table as
				// master..table.
				profile.useDatabase(connect, "master");

				sql = new StringBuilder();

				// The VERSION_15_0 branch also requires dev.vdevno to equal u.vdevno; the other
				// branch matches on the vstart range alone.
				if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0))
				{
					sql.append("select distinct dev.name from master..sysdevices dev, master..sysusages u, master..sysdatabases db\n");
					sql.append("where dev.vdevno = u.vdevno and u.vstart between dev.low and dev.high and \n");
					sql.append("u.dbid = db.dbid and dev.status & 2 = 2 and db.name = '").append(SqlValueUtils.doubleChar(database, '\'')).append("'\n");
				}
				else
				{
					sql.append("select distinct dev.name from master..sysdevices dev, master..sysusages u, ");
					sql.append("master..sysdatabases db where u.vstart between dev.low and dev.high and ");
					sql.append("u.dbid = db.dbid and dev.status & 2 = 2 and db.name = '").append(SqlValueUtils.doubleChar(database, '\'')).append("'\n");
				}
				sql.append("order by dev.name");

				rset = stmt.executeQuery(sql.toString());
				while (rset.next())
					devices.add(rset.getString(1));
			}
			catch (SQLException e)
			{
				manager.logError(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rset);
				GuiUtils.closeQuietly(stmt);
			}
		}

		return devices;
	}

	/**
	 * Runs the device query only for Sybase ASE profiles. A non-null pattern adds an exact name
	 * filter to both halves of the UNION.
	 */
	private static ArrayList queryDevices(ConnectionProfile profile, Connection connect, String pattern)
	{
		ArrayList devices = new ArrayList();

		if (profile.isDb2Luw())
		{
		}
		else if (profile.isSqlServer())
		{
		}
		else if (profile.isOracle())
		{
		}
		else if (profile.isSybaseAse())
		{
			Statement stmt = null;
			ResultSet rset = null;

			StringBuilder sql;

			try
			{
				stmt = connect.createStatement();
				sql = new StringBuilder();

				// The VERSION_15_0 branch joins on vdevno and reads it directly. The other two
				// branches compute devno from bits 24 to 31 of d.low, for example low 50331648 (3
				// × 2^24) gives devno 3.
				if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_15_0))
				{
					sql.append("declare @pagesPerMB int ");

					// These are integer counts of pages per megabyte. With 2048-byte pages,
					// 1048576 / 2048 = 512, so a device spanning pages 0 to 1023 reports sizeMax
					// 1024 / 512 = 2.
					sql.append("select @pagesPerMB = (1048576. / @@pagesize) ");
					sql.append("declare @maxpagesPerMB int ");
					sql.append("select @maxpagesPerMB = (1048576. / @@maxpagesize) ");

					sql.append("select d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, ");
					sql.append("(1 + d.high - d.low) / @pagesPerMB as sizeMax, ");
					sql.append("sum(u.size / @maxpagesPerMB) as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) - sum(u.size / @maxpagesPerMB) as sizeFree, ");
					sql.append("d.vdevno devno ");
					sql.append("from master..sysdevices d inner join master..sysusages u on ");
					sql.append("d.vdevno = u.vdevno and u.vstart between d.low and d.high ");
					sql.append("where d.status & 2 = 2 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					// The first half of the UNION sums the sysusages sizes of devices whose status
					// has the 2 bit set. The second half adds devices with cntrltype 0 that have
					// no sysusages rows, reported with sizeUsed 0 and sizeFree equal to sizeMax.
					sql.append("group by d.name ");
					sql.append("union ");
					sql.append("select distinct d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, (1 + d.high - d.low) / @pagesPerMB as sizeMax, 0 as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) as sizeFree, d.vdevno devno ");
					sql.append("from master..sysdevices d ");
					sql.append("where d.cntrltype = 0 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					sql.append("and not exists (select * from master..sysusages sysuse2 ");
					sql.append("where sysuse2.vstart between d.low and d.high and d.vdevno = sysuse2.vdevno ) ");
				}
				else if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B))
				{
					sql.append("declare @pagesPerMB int ");

					sql.append("select @pagesPerMB = (1048576. / @@pagesize) ");
					sql.append("declare @maxpagesPerMB int ");
					sql.append("select @maxpagesPerMB = (1048576. / @@maxpagesize) ");

					sql.append("select d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, ");
					sql.append("(1 + d.high - d.low) / @pagesPerMB as sizeMax, ");
					sql.append("sum(u.size / @maxpagesPerMB) as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) - sum(u.size / @maxpagesPerMB) as sizeFree, ");
					sql.append("d.low/power(2,24) & 255 as devno ");
					sql.append("from master..sysusages u, master..sysdevices d ");
					sql.append("where u.vstart between d.low and d.high ");
					sql.append("and d.status & 2 = 2 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					sql.append("group by d.name ");
					sql.append("union ");
					sql.append("select distinct d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, (1 + d.high - d.low) / @pagesPerMB as sizeMax, 0 as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) as sizeFree, d.low/power(2,24) & 255 as devno ");
					sql.append("from master..sysdevices d ");
					sql.append("where d.cntrltype = 0 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					sql.append("and not exists (select * from master..sysusages sysuse2 ");
					sql.append("where sysuse2.vstart between d.low and d.high) ");
				}
				else
				{
					sql.append("declare @pagesPerMB int ");
					sql.append("select @pagesPerMB = (1048576. / @@pagesize) ");
					sql.append("declare @maxpagesPerMB int ");
					// In this branch both divisors come from @@pagesize, so used and total sizes
					// are converted with the same page size.
					sql.append("select @maxpagesPerMB = (1048576. / @@pagesize) ");

					sql.append("select d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, ");
					sql.append("(1 + d.high - d.low) / @pagesPerMB as sizeMax, ");
					sql.append("sum(u.size / @maxpagesPerMB) as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) - sum(u.size / @maxpagesPerMB) as sizeFree, ");
					sql.append("d.low/power(2,24) & 255 as devno ");
					sql.append("from master..sysusages u, master..sysdevices d ");
					sql.append("where u.vstart between d.low and d.high ");
					sql.append("and d.status & 2 = 2 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					sql.append("group by d.name ");
					sql.append("union ");
					sql.append("select distinct d.phyname, d.name, d.status, d.mirrorname, d.cntrltype, d.low, d.high, (1 + d.high - d.low) / @pagesPerMB as sizeMax, 0 as sizeUsed, ");
					sql.append("((1 + d.high - d.low) / @pagesPerMB) as sizeFree, d.low/power(2,24) & 255 as devno ");
					sql.append("from master..sysdevices d ");
					sql.append("where d.cntrltype = 0 ");

					if (pattern != null)
						sql.append("and d.name = '").append(SqlValueUtils.doubleChar(pattern, '\'')).append("' ");

					sql.append("and not exists (select * from master..sysusages sysuse2 ");
					sql.append("where sysuse2.vstart between d.low and d.high) ");
				}

				// The ORDER BY sorts the combined UNION result, so the rows arrive in devno order.
				sql.append("order by devno ");

				rset = stmt.executeQuery(sql.toString());
				while (rset.next())
				{
					// The empty name given here is replaced on the next line.
					ColumnDefinition3 dev = new ColumnDefinition3("");

					// Device columns go into unrelated ColumnDefinition3 fields: phyname in
					// prefix, mirrorname in suffix, status text in dataType, cntrltype in
					// defaultValue, low in comment, high in schema and devno in catalog. Code that
					// reads these objects must use the same mapping.
					dev.name = rset.getString("name");

					dev.prefix = rset.getString("phyname");
					dev.suffix = rset.getString("mirrorname");

					dev.dataType = rset.getString("status");
					dev.defaultValue = rset.getString("cntrltype");

					dev.comment = rset.getString("low");
					dev.schema = rset.getString("high");

					dev.catalog = rset.getString("devno");

					// ColumnDefinition3 fields are reused for device data. minValue holds the
					// total size in bytes, scale holds free bytes and maxValue holds used bytes.
					dev.minValue = megabytesToBytes(rset.getLong("sizeMax"));
					dev.scale = megabytesToBytes(rset.getLong("sizeFree"));
					dev.maxValue = megabytesToBytes(rset.getLong("sizeUsed"));

					// weight is the percentage used. Example: sizeMax 100 and sizeFree 25 give
					// (104857600 − 26214400) / 104857600 × 100 = 75.0.
					if (dev.minValue != null && dev.scale != null && dev.maxValue != null)
						dev.weight = (float) (dev.minValue.subtract(dev.scale).doubleValue() / dev.minValue.doubleValue() * 100);

					int i;

					try
					{
						// A null or non-numeric status falls back to 0, which makes the device
						// disabled.
						i = Integer.parseInt(dev.dataType);
					}
					catch (Exception ignore)
					{
						i = 0;
					}

					// enabled is true only when the 32 bit is set in status, so status 34 (32 + 2)
					// gives true and status 2 gives false.
					if ((i & 32) == 32)
						dev.enabled = true;
					else
						dev.enabled = false;

					devices.add(dev);
				}
			}
			catch (SQLException e)
			{
				// Any rows already added before the exception stay in the returned list.
				manager.logError(e);
			}
			finally
			{
				GuiUtils.closeQuietly(rset);
				GuiUtils.closeQuietly(stmt);
			}
		}

		else if (profile.isSybaseAnywhere())
		{
		}
		else if (profile.isSybaseIq())
		{
		}
		else if (profile.isInformix())
		{
		}
		else if (profile.isMySql())
		{
		}
		else if (profile.isPostgres())
		{
		}
		else if (profile.isGenericConnection())
		{
		}

		// Profiles that are not Sybase ASE reach this return with the list still empty.
		return devices;
	}

	/**
	 * getLong returns 0 for SQL NULL, so a missing size becomes 0 bytes. BigInteger keeps the
	 * product exact for any long value, for example 3 gives 3 × 1048576 = 3145728.
	 */
	private static BigInteger megabytesToBytes(long value)
	{
		BigInteger b = new BigInteger(String.valueOf(value));
		BigInteger mb = new BigInteger(String.valueOf(1024 * 1024));

		return b.multiply(mb);
	}
}
