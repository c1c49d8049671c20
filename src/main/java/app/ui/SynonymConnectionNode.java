package app.ui;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Leaf tree node for a synonym, holding its connection profile, JDBC connection, schema and name,
 * and the database, schema and object it points to.
 */
public final class SynonymConnectionNode extends BaseTreeNode
{
	private Connection _conn = null;
	private String _schema = "";
	private String _name = "";

	private String targetName = "";
	private String targetSchema = "";
	private String targetDatabase = "";

	public ConnectionProfile database;

	public SynonymConnectionNode(ConnectionProfile database, Connection c, String schema, String name,
									String targetName, String targetSchema, String targetDatabase)
	{
		super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");

		this.database = database;
		this._schema = schema;
		this._name = name;

		this._conn = c;

		this.targetName = targetName;
		this.targetSchema = targetSchema;
		this.targetDatabase = targetDatabase;

		// Every synonym node gets DbaToolsDatabase.DB2 under this key, whatever profile it belongs
		// to.
		setProperty("dbatools.database", DbaToolsDatabase.DB2);
	}

	public ConnectionProfile getNode()
	{
		return database;
	}

	public Connection getConnection()
	{
		return _conn;
	}

	public String getDatabase()
	{
		// Asks the profile, so a null profile makes this throw.
		return database.getDatabase();
	}

	public String getSchema()
	{
		return _schema;
	}

	public String getObjectName()
	{
		return _name;
	}

	@Override
	public String toString()
	{
		// The profile formats the synonym's own schema and name, and the target follows in
		// brackets. Example: a target in database SALES, schema APP, named ORDERS gives the
		// display name followed by " [SALES.APP.ORDERS]".
		return database.getSchemaDisplayName(_schema, _name) + " [" + targetDatabase + "." + targetSchema + "." + targetName + "]";
	}

	@Override
	public TableModel createTableModel()
	{
		// This node offers no table model.
		return null;
	}

}
