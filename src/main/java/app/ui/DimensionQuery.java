/*
 * Reads dimension names for a schema and returns them as DimensionItem objects. Both public
 * methods decide whether to use the DBA views: the connection must be Oracle and property.usedba
 * must be set, which defaults to false. They then hand off to runDimensionQuery. Only Oracle
 * connections run a query; every other platform, including an unrecognized one, gets an empty
 * list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * This class handles loading the list of {@link DimensionItem}s for a given
 * schema.
 */
public class DimensionQuery extends ManagerHolder {

	public static ArrayList queryDimensions(ConnectionProfile targetConnection,
											Connection jdbcConn,
											String databaseName,
											String ownerName)
	{
		// Use the DBA views if connected to ORACLE and configured to use them.
		boolean useDba = targetConnection.isOracle() &&
				targetConnection.getPropertyBool("property.usedba", false);
		return runDimensionQuery(targetConnection, jdbcConn, databaseName, ownerName, null, useDba);
	}

	public static DimensionItem queryDimension(ConnectionProfile targetConnection,
											   Connection jdbcConn,
											   String databaseName,
											   String ownerName,
											   String dimensionName)
	{
		// Use the DBA views if connected to ORACLE and configured to use them.
		boolean useDba = targetConnection.isOracle() &&
				targetConnection.getPropertyBool("property.usedba", false);
		ArrayList list = runDimensionQuery(targetConnection, jdbcConn, databaseName, ownerName, dimensionName, useDba);
		// Returns the first row found, or null when nothing matched. A null owner filters by name
		// alone, so several rows may match and only the first is kept.
		DimensionItem result = (list == null || list.size() == 0) ? null : (DimensionItem)list.get(0);
		return result;
	}

	private static ArrayList runDimensionQuery(ConnectionProfile targetConnection,
											   Connection jdbcConn,
											   String databaseName,
											   String ownerName,
											   String dimensionName,
											   boolean useDba)
	{
		ArrayList result = new ArrayList();
		if(targetConnection.isDb2Luw())					// DB2
		{

		}
		else if(targetConnection.isSqlServer())			// SQL SERVER
		{

		}
		else if(targetConnection.isOracle())		// ORACLE
		{
			Statement stmt = null;
			ResultSet rs = null;
			try {
				stmt = jdbcConn.createStatement();
				String schemaName = useDba ? "DBA" : "ALL";
				String indexName = "";
				String query = "SELECT d.OWNER, d.DIMENSION_NAME, ";
				// COMPILE_STATE is selected from Oracle 9.0 on; older versions get an empty
				// literal so that column 3 always exists.
				if(targetConnection.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_F))
					query = query + "d.COMPILE_STATE ";
				else
					query = query + "'' COMPILE_STATE ";
				query = query + "FROM SYS." + schemaName + "_DIMENSIONS d ";
				// Filters use only the non-null arguments, with each single quote doubled inside
				// the literal, so A'B becomes 'A''B'.
				if (dimensionName != null && ownerName != null)
					query = query + "WHERE d.OWNER = '" + ownerName.replace("'", "''") + "' AND d.DIMENSION_NAME = '"
							+ dimensionName.replace("'", "''") + "' ";
				else if(ownerName != null)
					query = query + "WHERE d.OWNER = '" + ownerName.replace("'", "''") + "' ";
				else if(dimensionName != null)
					query = query + "WHERE d.DIMENSION_NAME = '" + dimensionName.replace("'", "''") + "' ";
				// The database is selected on the connection before the query runs.
				targetConnection.useDatabase(jdbcConn, databaseName);
				rs = stmt.executeQuery(query);
				while (rs.next()) {
					String schema = rs.getString(1);
					String name = rs.getString(2);
					indexName = rs.getString(3);
					DimensionItem dim = new DimensionItem(schema, name);
					// The third column, the compile state, is kept in sourceName.
					dim.sourceName = indexName;
					result.add(dim);
				}
			}
			catch (SQLException e) {
				// An SQLException is logged and the rows read so far are returned; the result set
				// and statement are closed in either case.
				manager.logError(e);
			} finally {
				GuiUtils.closeQuietly(rs);
				GuiUtils.closeQuietly(stmt);
			}
		}
		else if(targetConnection.isSybaseAse()				// SYBASE ASE
				|| targetConnection.isSybaseAnywhere()		// SYBASE ANYWHERE
				|| targetConnection.isSybaseIq()				// SYBASE IQ
				|| targetConnection.isInformix()			// INFORMIX
				|| targetConnection.isMySql()					// MySQL
				|| targetConnection.isPostgres()				// POSTGRES
				|| targetConnection.isGenericConnection())	// generic
		{
			// dimensions are not supported by other database platforms
		}
		return result;
	}
}
