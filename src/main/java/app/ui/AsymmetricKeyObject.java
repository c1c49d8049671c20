/*
 * Schema object for an asymmetric key. It stores database, schema and name as public strings,
 * returns the name and schema through getName and getQualifier, and uses the type label as its
 * display name.
 */
package app.ui;

/**
 * A SQL Server asymmetric key of a database schema.
 */
public class AsymmetricKeyObject extends SchemaObject4 {
	/**
	 * Looked up once when the class loads, with the English text as fallback.
	 */
	public static final String TYPE_NAME = Messages.get("type.AsymmetricKey", "Asymmetric Key");
	public String _database = "";
	public String _schema = "";
	public String _name = "";

	/**
	 * Null arguments are stored as empty strings, so the getters never return null.
	 */
	public AsymmetricKeyObject(String database, String schema, String name) {
		_database = database == null ? "" : database;
		_schema = schema == null ? "" : schema;
		_name = name == null ? "" : name;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String getQualifier() {
		return _schema;
	}

	/**
	 * Returns the type name, not the key's own name.
	 */
	@Override
	public String getDisplayName() {
		return TYPE_NAME;
	}
}
