/*
 * Schema object named by database, schema and name, which reports the schema as its qualifier and
 * the shared type name from Messages as its display name.
 */
package app.ui;

public class ObjectIdentifier extends SchemaObject4 {
	
	/**
	 * One display name, resolved when the class loads and shared by every instance.
	 */
	public static final String typeDisplayName = Messages.get("type.Certificate", "Certificate");
	
	public String _database = "";
	public String _schema = "";
	public String _name = "";

	/**
	 * Null parts are stored as empty strings, so the constructor never leaves a field null.
	 */
	public ObjectIdentifier(String database, String schema, String name) {
		super();		
		if (database == null) database = "";
		if (schema == null) schema = "";
		if (name == null) name = "";
		
		_database = database;
		_schema = schema;
		_name = name;
	}
	
	@Override
	public String getName() {
		return _name;
	}
	
	@Override
	public String getQualifier() {
		return _schema;
	}
	
	@Override
	public String getDisplayName() {
		return typeDisplayName;
	}
}
