package app.ui;

/**
 * Holds the parts of a qualified object name.
 */
public final class QualifiedObjectName2
{
	public String _database;

	public String _name;

	public String _schema;
	
	public String _owner;
	
	public String _type;

	/**
	 * The catalog argument is stored as _database. All fields stay public and mutable.
	 */
	public QualifiedObjectName2(String catalog, String name, String schema, String owner, String type)
	{
		_database = catalog;
		_name = name;
		_schema = schema;
		_owner = owner;
		_type = type;
	}
}
