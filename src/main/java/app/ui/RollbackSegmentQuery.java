package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Static lookups of rollback segments and the transactions using them. Only Oracle profiles run a
 * query; every other vendor gets an empty list.
 */
public final class RollbackSegmentQuery extends ManagerHolder
{

	/**
	 * Returns list of all rollback segments in the current server of the
	 * supplied profile.
	 */
	public static ArrayList listAllRollbackSegments(ConnectionProfile profile, Connection connection)
	{
		// A null tablespace drops the tablespace filter, so every segment is returned.
		return listRollbackSegmentsInTablespace(profile, connection, null);
	}

	/** Returns null, if the object doesn't exist on the server. */
	public static ObjectRecord findRollbackSegment(ConnectionProfile profile, Connection connection, String segmentName)
	{
		ObjectRecord object = null;
		// The match is by segment name alone. When several rows come back, only the first is used.
		ArrayList objects = queryRollbackSegments(profile, connection, null, segmentName);
		if (objects != null && objects.size() != 0)
		{
			object = (ObjectRecord) objects.get(0);
		}
		return object;
	}

	/**
	 * Returns list of all rollback segments in the current server of the
	 * supplied profile that belong to the specified tablespace. Use null as
	 * tablespace name to list all segments in the server.
	 */
	public static ArrayList listRollbackSegmentsInTablespace(ConnectionProfile profile, Connection connection,
			String tablespace)
	{
		// A null segment name leaves out the name filter.
		return queryRollbackSegments(profile, connection, tablespace, null);
	}

	/**
	 * Return list of rollback segment objects in the current server. Each
	 * object is of type <b>ObjectRecord</b>. Return empty list if failed or if
	 * nothing is found. The tablespace name is passed in as parameter to filter
	 * the rollback segments in that tablespace only. If it is null, then all
	 * rollback segments are included in the result. The segment name, if not
	 * null, filters by segment name.
	 */
	public static ArrayList queryRollbackSegments(ConnectionProfile profile, Connection connection, String tablespace,
			String segmentName)
	{
		ArrayList segments = new ArrayList();
		String query = "";

		// The result is never null. Vendors without a query, Sybase ASE and generic included, get
		// the empty list.
		if (profile.isDb2Luw())
		{
			return segments;
		}
		else if (profile.isSqlServer())
		{
			return segments;
		}
		else if (profile.isOracle())
		{
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try
			{
				query += "SELECT a.segment_name, a.owner, a.tablespace_name, a.status, b.xacts transactions, ";
				query += "a.initial_extent, a.next_extent, a.MIN_EXTENTS, a.MAX_EXTENTS, a.pct_increase, ";
				query += "b.rssize currentSize, b.optsize optimalSize, b.aveactive usedSize, ";
				query += "b.EXTENTS, b.CurExt, b.CurBlk, b.gets, b.waits, ";
				query += "(b.gets - b.waits)*100 / NULLIF(b.gets, 0) Hitrate, a.segment_id, ";
				query += "b.writes, b.xacts, b.shrinks ";
				query += "FROM sys.dba_rollback_segs a, v$rollstat b ";
				// The (+) outer join keeps segments that have no v$rollstat row, so their
				// statistics columns read as null.
				query += "WHERE a.segment_id = b.usn (+) ";
				// append filter by tablespace name
				if (tablespace != null)
				{
					query += "AND TABLESPACE_NAME = ? ";
				}
				// append filter by segmentName
				if (segmentName != null)
				{
					query += "AND A.SEGMENT_NAME = ? ";
				}
				// Because of this ordering, findRollbackSegment gets the lowest segment_id among
				// rows that share a name.
				query += "ORDER BY a.segment_id, a.segment_name ";

				stmt = connection.prepareStatement(query);
				// Placeholders are bound in the order they were appended, tablespace first. With
				// both filters set, the segment name binds to index 2.
				int parameterIndex = 1;
				if (tablespace != null)
				{
					stmt.setString(parameterIndex++, tablespace);
				}
				if (segmentName != null)
				{
					stmt.setString(parameterIndex, segmentName);
				}

				rset = stmt.executeQuery();
				while (rset.next())
				{
					ObjectRecord object = new ObjectRecord();
					object.name = rset.getString("SEGMENT_NAME");
					object.owner = rset.getString("OWNER");
					// ObjectRecord fields are reused as slots for segment attributes. Here body
					// holds the tablespace and type holds the status, and readers must use the
					// same mapping.
					object.body = rset.getString("TABLESPACE_NAME");
					object.type = rset.getString("STATUS");
					object.comment = rset.getString("INITIAL_EXTENT");
					object.createScript = rset.getString("NEXT_EXTENT");

					// storing max_extents in grants
					object.grants = rset.getString("MAX_EXTENTS");

					// storing min_extents in dropScript
					object.dropScript = rset.getString("MIN_EXTENTS");

					// storing transactions in definer
					object.definer = rset.getString("transactions");

					// storing pct_increase in language
					object.language = rset.getString("pct_increase");

					// storing currentSize in returnType
					object.returnType = rset.getString("currentSize");

					// storing optimalSize in remarks
					object.remarks = rset.getString("optimalSize");

					// storing usedSize in parameters
					object.parameters = rset.getString("usedSize");

					// storing extents in source
					object.source = rset.getString("extents");

					// storing CurExt in status
					object.status = rset.getString("CurExt");

					// storing CurBlk in _block
					object._block = rset.getString("CurBlk");

					// storing gets in created
					object.created = rset.getString("gets");

					// storing waits in modified
					object.modified = rset.getString("waits");

					// storing writes in lastDdl
					object.lastDdl = rset.getString("writes");

					// storing xacts in signature
					object.signature = rset.getString("xacts");

					// storing shrinks in subtype
					object.subtype = rset.getString("shrinks");

					// storing hitrate in version
					object.version = rset.getString("hitrate");

					// storing segment_id in schema
					object.schema = rset.getString("segment_id");

					segments.add(object);
				}
			}
			catch (SQLException ex)
			{
				// On SQL failure the error is logged and the rows read so far are returned; no
				// exception reaches the caller.
				ErrorLog.log(ex);
			}
			finally
			{
				GuiUtils.closeQuietly(rset);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isSybaseAse())
		{
		}
		else if (profile.isSybaseAnywhere())
		{
			return segments;
		}
		else if (profile.isSybaseIq())
		{
			return segments;
		}
		else if (profile.isInformix())
		{
			return segments;
		}
		else if (profile.isMySql())
		{
			return segments;
		}
		else if (profile.isPostgres())
		{
			return segments;
		}
		else if (profile.isGenericConnection())
		{

		}

		return segments;
	}

	/**
	 * Lists sessions with a transaction on the named rollback segment, or on any segment when the
	 * name is null. Entries are ObjectRef; the list is empty for other vendors or on failure.
	 */
	public static ArrayList listSessionTransactions(ConnectionProfile profile, Connection connection,
			String rollbackSegmentName)
	{
		ArrayList transactions = new ArrayList();
		String query = "";

		if (profile.isDb2Luw())
		{
			return transactions;
		}
		else if (profile.isSqlServer())
		{
			return transactions;
		}
		else if (profile.isOracle())
		{

			PreparedStatement stmt = null;
			ResultSet rset = null;
			try
			{
				query += "SELECT n.name, s.sid, s.serial#, s.osuser, s.username, t.start_time, t.status ";
				query += "FROM V$session s, V$transaction t, V$rollstat r, v$rollname n ";
				query += "WHERE s.saddr=t.ses_addr ";
				query += "AND t.xidusn=r.usn ";
				query += "AND r.usn=n.usn ";
				if (rollbackSegmentName != null)
				{
					query += "and n.name = ?";
				}
				stmt = connection.prepareStatement(query);
				if (rollbackSegmentName != null)
				{
					stmt.setString(1, rollbackSegmentName);
				}
				rset = stmt.executeQuery();
				while (rset.next())
				{
					ObjectRef obj = new ObjectRef();
					// Columns are read by position. schema holds the segment name, table the SID,
					// column the serial#, owner the OS user, type the username, server the start
					// time and description the status.
					obj.schema = rset.getString(1);
					obj.table = rset.getString(2);
					obj.column = rset.getString(3);
					obj.owner = rset.getString(4);
					obj.type = rset.getString(5);
					obj.server = rset.getString(6);
					obj.description = rset.getString(7);
					transactions.add(obj);
				}
			}
			catch (SQLException ex)
			{
				ErrorLog.log(ex);
			}
			finally
			{
				GuiUtils.closeQuietly(rset);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if (profile.isSybaseAse())
		{
		}
		else if (profile.isSybaseAnywhere())
		{
			return transactions;
		}
		else if (profile.isSybaseIq())
		{
			return transactions;
		}
		else if (profile.isInformix())
		{
			return transactions;
		}
		else if (profile.isMySql())
		{
			return transactions;
		}
		else if (profile.isPostgres())
		{
			return transactions;
		}
		else if (profile.isGenericConnection())
		{
		}

		return transactions;
	}

}
