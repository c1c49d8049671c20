/*
 * Reads the asymmetric and symmetric keys of one SQL Server database and returns them as
 * AsymmetricKeyObject and SymmetricKeyInfo entries. Both methods return an empty list unless the
 * profile reports version VERSION_9_0_C or later, and both order rows by owning schema, then key
 * name. An SQLException is logged through the inherited manager, and any keys read before it are
 * still returned. The result set and statement are closed in the finally block.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Lists keys
 */
public final class KeyLister extends ManagerHolder {

	public static ArrayList listAsymmetricKeys(ConnectionProfile info, Connection connection, String db) {
		ArrayList keys = new ArrayList();
		if (!info.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
			return keys;
		}

		Statement statement = null;
		ResultSet resultset = null;
		try {
			statement = connection.createStatement();
			// The use statement runs in the same batch, so the query reads that database's
			// catalog. It also changes the session's current database, which stays in effect on
			// the connection after the call.
			String query = "use " + info.quoteIdentifier(db) + "; select schema_name(principal_id), name from sys.asymmetric_keys ";
			query += "ORDER BY schema_name(principal_id), name";
			// Column 1 is the owning schema and column 2 is the key name.
			for (resultset = statement.executeQuery(query); resultset.next();) {
				String schema = resultset.getString(1);
				String name = resultset.getString(2);
				keys.add(new AsymmetricKeyObject(db, schema, name));
			}

		} catch (SQLException ex) {
			manager.logError(ex);
		} finally {
			GuiUtils.close(resultset);
			GuiUtils.close(statement);
		}
		return keys;
	}

	public static ArrayList listSymmetricKeys(ConnectionProfile info, Connection connection, String db) {
		ArrayList keys = new ArrayList();
		if (!info.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
			return keys;
		}

		Statement statement = null;
		ResultSet resultset = null;
		try {
			statement = connection.createStatement();
			String query = "use " + info.quoteIdentifier(db) + "; " +
			               "select schema_name(principal_id), name, create_date from sys.symmetric_keys ";
			query += "ORDER BY schema_name(principal_id), name";
			for (resultset = statement.executeQuery(query); resultset.next();) {
				String schema = resultset.getString(1);
				String name = resultset.getString(2);
				// Only symmetric keys carry a creation time, stored on the key after it is built.
				Timestamp date = resultset.getTimestamp(3);
				SymmetricKeyInfo key = new SymmetricKeyInfo(db, schema, name);
				key.createTime = date;
				keys.add(key);
			}

		} catch (SQLException ex) {
			manager.logError(ex);
		} finally {
			GuiUtils.close(resultset);
			GuiUtils.close(statement);
		}
		return keys;
	}
}
