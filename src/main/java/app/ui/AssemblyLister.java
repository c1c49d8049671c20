/*
 * Lists the CLR assemblies of one database as ObjectName entries. It does this by running a
 * catalog query on the given connection.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

final public class AssemblyLister extends ManagerHolder
{
	static public ArrayList listAssemblies( ConnectionProfile profile,Connection conn,String database)
	{
		ArrayList list = new ArrayList();
		// Servers older than the 9.0 threshold return an empty list, so callers never have to
		// handle null.
		if(!profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C))
			return list;

		ResultSet rs = null;
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			// The "use" prefix switches the connection to the target database within the same
			// batch. The catalog query then reads that database's assemblies.
			String sql = "use " + profile.quoteIdentifier(database) + "; ";
			sql += "select owner = schema_name(principal_id), name, create_date ";
			sql += "from sys.assemblies ";
			sql += "ORDER BY name";
			rs = stmt.executeQuery(sql);
			while(rs.next())
			{
				String schema = rs.getString(1);
				String name = rs.getString(2);
				Timestamp createTime = rs.getTimestamp(3);
				ObjectName assembly = new ObjectName(database,schema,name);
				assembly.createTime = createTime;
				list.add(assembly);
			}
		}
		catch(SQLException e)
		{
			// On a query failure the error is logged, and any entries already read are still
			// returned.
			ErrorLog.log(e);
		}
		finally
		{
			GuiUtils.close(rs);
			GuiUtils.close(stmt);
		}
		return list;
	}
}
