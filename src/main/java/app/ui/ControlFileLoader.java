/*
 * Fills one AuditRecord from three Oracle dynamic views in turn, all through a single Statement:
 * database-level control file data, the control file copies, and the record sections. Each
 * ResultSet is closed before the next query runs on the same statement. Any SQL failure is logged
 * through manager and yields null rather than a partly filled record.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Reads the control files of an Oracle database. Other profiles have none, so the result is null
 * for them.
 */
public final class ControlFileLoader extends ManagerHolder
{
	/**
	 * The record holds the control file type (owner), status, creation and last change times, the
	 * block size (comment), the file size in blocks (modifiedBy), the control files as FileEntry
	 * rows (errors) and the record sections as ColumnMetadata4 rows (warnings): type, record size,
	 * records total and records used. Null for other profiles or when the database cannot be read.
	 */
	public static AuditRecord readControlFiles(ConnectionProfile profile, Connection conn, String database)
	{
		if (!profile.isOracle())
			return null;
		AuditRecord record = new AuditRecord();
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			// Switches the connection to the requested database before any view is read.
			profile.useDatabase(conn, database);
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT CONTROLFILE_TYPE, CONTROLFILE_CREATED, CONTROLFILE_TIME FROM V$DATABASE");
			if (rs.next())
			{
				record.owner = rs.getString(1);
				record.createdAt = rs.getTimestamp(2);
				record.modifiedAt = rs.getTimestamp(3);
			}
			rs.close();

			rs = stmt.executeQuery("SELECT NAME, STATUS, BLOCK_SIZE, FILE_SIZE_BLKS FROM V$CONTROLFILE ORDER BY NAME");
			while (rs.next())
			{
				FileEntry entry = new FileEntry(rs.getString(1));
				entry.status = rs.getString(2);
				record.errors.add(entry);
				// Every copy of the control file has the same layout, so the first one speaks for all.
				if (record.comment == null)
				{
					// A null status on the first copy is shown as VALID.
					record.status = entry.status == null ? "VALID" : entry.status;
					record.comment = rs.getString(3);
					record.modifiedBy = rs.getString(4);
				}
			}
			rs.close();

			rs = stmt.executeQuery("SELECT TYPE, RECORD_SIZE, RECORDS_TOTAL, RECORDS_USED FROM V$CONTROLFILE_RECORD_SECTION ORDER BY TYPE");
			while (rs.next())
			{
				ColumnMetadata4 section = new ColumnMetadata4();
				section._type = rs.getString(1);
				// The numeric size and counts are read as strings into the text fields named in
				// the method comment.
				section.database = rs.getString(2);
				section.schema = rs.getString(3);
				section.objectName = rs.getString(4);
				record.warnings.add(section);
			}
		}
		catch (SQLException e)
		{
			manager.logError(e);
			return null;
		}
		finally
		{
			GuiUtils.closeQuietly(rs);
			GuiUtils.closeQuietly(stmt);
		}
		return record;
	}
}
