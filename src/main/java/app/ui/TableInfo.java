package app.ui;

import java.sql.Timestamp;

/**
 * Status row for one table. The size fields and partitions default to 0 until filled.
 */
public class TableInfo
extends SchemaObject4
implements Cloneable {
	/**
	 * Resolved once at class load, so later message changes do not affect it.
	 */
	public static final String	TYPE_NAME		= Messages.get("type.TableStatus",
	                                              "Table Status");
	public String				_database		= null;
	public String				_tableName		= null;
	public Timestamp			modifiedAt		= null;
	public String				definer			= null;
	public String				owner			= null;
	public String				_version		= null;
	public long					rowCount;
	public long					dataSize;
	public long					freeSize;
	public long					reservedSize;
	public long					indexSize;
	public String				storage			= null;
	public long					usedSize;
	public int					partitions;
	public String				compression		= null;
	public String				tablespace		= null;
	public String				comment			= null;
	
	/**
	 * @param database
	 *            database of this table
	 * @param table
	 *            table name
	 */
	public TableInfo(String database, String table) {
		// The database name is returned by getQualifier and the table name by getName.
		_database = database;
		_tableName = table;
	}
	
	/* (non-Javadoc)
	 * @see app.ui.SchemaObject4#getName()
	 */
	@Override public String getName() {
		return _tableName;
	}
	
	/* (non-Javadoc)
	 * @see app.ui.SchemaObject4#getQualifier()
	 */
	@Override public String getQualifier() {
		return _database;
	}
	
	/* (non-Javadoc)
	 * @see app.ui.SchemaObject4#getDisplayName()
	 */
	@Override public String getDisplayName() {
		return TYPE_NAME;
	}
}
