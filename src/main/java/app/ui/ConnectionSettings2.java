/*
 * Holds the options for one operation on a connection: schema, table, condition, and the data,
 * key, index and scripted flags. Each constructor fills a different subset and leaves the rest
 * null or false. copy() and equals() branch on whether the profile is Sybase ASE or SQL Server,
 * and they carry or compare only some fields for each of the two. For any other vendor equals
 * returns false, even when an object is compared with itself. textEquals treats null and the empty
 * string as the same text.
 */
package app.ui;

public class ConnectionSettings2 {
	public String schemaName = null;
	public String tableName = null;
	public boolean withKeys = false;
	public String condition = null;
	public boolean withData = false;
	public boolean withIndexes = false;
	public boolean scripted = false;

	/**
	 * Decides which fields copy and equals use. Both methods call methods on it, so a null profile
	 * makes them throw NullPointerException.
	 */
	private ConnectionProfile connection = null; 

	public ConnectionSettings2(ConnectionProfile conn) {
		// The casts pick the table/condition constructor, which leaves every field at its default.
		this(conn, null, false, (String) null, (String) null);
	}

	public ConnectionSettings2(ConnectionProfile conn, String schemaName) {
		this.connection = conn;
		this.schemaName = schemaName;
	}

	public ConnectionSettings2(ConnectionProfile conn, String schemaName, boolean withData) {
		this.connection = conn;
		this.schemaName = schemaName;
		this.withData = withData;
	}

	public ConnectionSettings2(ConnectionProfile conn, String schemaName, boolean withData, String tableName, String condition) {
		this.connection = conn;
		this.schemaName = schemaName;
		this.withData = withData;
		this.tableName = tableName;
		this.condition = condition;
	}

	public ConnectionSettings2(ConnectionProfile conn, boolean scripted) {
		// The flag goes into the position the six-argument constructor reads as scripted, and
		// indexes and keys stay false.
		this(conn, null, scripted, false, false);
	}

	public ConnectionSettings2(ConnectionProfile conn, String schemaName, boolean scripted, boolean withIndexes, boolean withKeys) {
		this.connection = conn;
		this.schemaName = schemaName;
		this.withIndexes = withIndexes;
		this.scripted = scripted;
		this.withKeys = withKeys;
	}

	public ConnectionSettings2 copy() {
		ConnectionSettings2 copy = new ConnectionSettings2(connection);
		copy.schemaName = schemaName;
		copy.tableName = tableName;
		copy.withKeys = withKeys;

		// Sybase ASE copies keep indexes, scripted and condition but not withData. SQL Server
		// copies keep condition and withData. Other vendors keep only schema, table and keys.
		if (connection.isSybaseAse()) {
			copy.withIndexes = withIndexes;
			copy.scripted = scripted;
			copy.condition = condition;
		} else if (connection.isSqlServer()) {
			copy.condition = condition;
			copy.withData = withData;
		}

		return copy;
	}

	/**
	 * For example, null vs "" gives true, null vs "a" gives false, and "a" vs "a" gives true.
	 */
	public static boolean textEquals(String text1, String text2) {
		if (text1 == null || text1.length() <= 0) {
			if (text2 == null || text2.length() <= 0)
				return true;
		}

		// This is reached only when at least one text is non-empty, so a null on either side means
		// the texts differ.
		if ((text1 != null && text2 != null) == false)
			return false;

		if (text1.equals(text2) == false) {
			return false;
		}

		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConnectionSettings2))
			return false;

		ConnectionSettings2 cs = (ConnectionSettings2)o;

		// Only this object's profile picks the branch, so the other object's vendor is never
		// checked.
		if (connection.isSqlServer()) {
			if (textEquals(this.schemaName, cs.schemaName) == false) {
				return false;
			}

			if (textEquals(this.tableName, cs.tableName) == false) {
				return false;
			}

			if (textEquals(this.condition, cs.condition) == false) {
				return false;
			}

			if (withData != cs.withData) {
				return false;
			}

			if (withKeys != cs.withKeys) {
				return false;
			}

			return true;
		} else if (connection.isSybaseAse()) {
			if (textEquals(this.schemaName, cs.schemaName) == false) {
				return false;
			}

			if (textEquals(this.tableName, cs.tableName) == false) {
				return false;
			}

			// When exactly one side is scripted, neither condition nor keys are compared. Two
			// objects that match on schema and table then count as equal.
			if (scripted && cs.scripted) {
				if (textEquals(this.condition, cs.condition) == false) {
					return false;
				}
			} else if (scripted == false && cs.scripted == false) {
				if (withKeys != cs.withKeys) {
					return false;
				}
			}

			return true;
		}

		return false;
	}
}
