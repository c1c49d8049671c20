/*
 * Lists the certificates of one database as ObjectIdentifier entries, each holding the schema
 * argument, the schema of the certificate's owning principal and the certificate name, sorted by
 * those last two. If the profile's version check fails, the list comes back empty. If the query
 * throws, the error is logged and the list holds only the rows read before the failure.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public final class CertificateQuery extends ManagerHolder
{
	public static ArrayList listCertificates
		(
		 ConnectionProfile cp, Connection conn, String schema
		)
	{
		ArrayList	result = new ArrayList();

		if ( cp.isSqlServerVersion( ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C ) )
		{
			Statement	stmt = null;
			ResultSet	rs = null;
			
			try {
				stmt = conn.createStatement();

				// The batch first switches the connection's current database with use, so
				// sys.certificates is read in the requested database.
				String query = "use " + cp.quoteIdentifier( schema ) + "; ";
				query += "select schema_name(principal_id), name from sys.certificates ";
				query += "ORDER BY schema_name(principal_id), name";

				rs = stmt.executeQuery( query );
				while ( rs.next() )
				{
					String schemaName = rs.getString(1);
					String certName = rs.getString(2);
					result.add( new ObjectIdentifier( schema, schemaName, certName ) );
				}
			} catch ( SQLException se ) { ErrorLog.logError( se ); }
			finally
			{
				GuiUtils.closeQuietly( rs );
				GuiUtils.closeQuietly( stmt );
			}
		}

		return result;
	}
}
