/*
 * Lists the user XML schema collections of one SQL Server database as XmlSchemaCollection objects,
 * each with its schema, name and creation time, in schema-then-name order; on an older server, or
 * after an SQL error that is logged through the manager, the list comes back empty or partly
 * filled.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public final class BackupQueries2 extends ManagerHolder
{
	public static ArrayList listXmlSchemas(ConnectionProfile profile, Connection conn, String database)
		{
			ArrayList        objects;
			Statement        statement;
			ResultSet        result;
			XmlSchemaCollection object;

			objects   = new ArrayList();
			statement = null;
			result    = null;

			// Below the version tested here the query is never run, and the returned list is
			// empty.
			if (profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C) == true)
			{
				try
				{
					String query;

					statement = conn.createStatement();

					// The use statement runs in the same batch, so the select reads the catalog of
					// the given database rather than the connection's current one.
					query = "use " + profile.quoteIdentifier(database) + "; ";
					query = query + "select schema_name(schema_id) schemaname, name, create_date ";
					query = query + "from sys.xml_schema_collections ";
					query = query + "where xml_collection_id > 65535 ";
					query = query + "ORDER BY schemaname, name";

					result = statement.executeQuery(query);

					while (result.next() == true)
					{
						String    schemaName;
						String    xmlName;
						Timestamp createTime;

						schemaName = result.getString(1);
						xmlName    = result.getString(2);
						createTime = result.getTimestamp(3);

						object = new XmlSchemaCollection(database, schemaName, xmlName);
						object.createTime = createTime;

						objects.add(object);
					}
				}
				catch (SQLException exc)
				{
					manager.logError(exc);
				}
				finally
				{
					GuiUtils.close(result);
					GuiUtils.close(statement);
				}
			}

			return objects;
		}
}
