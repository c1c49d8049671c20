/*
 * Schema object naming an XML schema collection by database, schema and name, with each null
 * argument stored as "".
 */
package app.ui;

public class XmlSchemaCollection extends SchemaObject4 {
	public static final String TYPE_NAME = Messages.get(
			"type.XMLSchemaCollection", "XML Schema Collection");
	public String _database = "";
	public String _schema = "";
	public String _name = "";

	public XmlSchemaCollection(String database, String schema, String name) {
		if (database == null)
			database = "";
		if (schema == null)
			schema = "";
		if (name == null)
			name = "";

		_database = database;
		_schema = schema;
		_name = name;
	}

	public String getName() {
		return this._name;
	}
	
	/**
	 * The qualifier is the schema alone, without the database.
	 */
	public String getQualifier()
	{
		return _schema;
	}

	/**
	 * Returns the localized type label, not the collection's name.
	 */
	public String getDisplayName() {
		return TYPE_NAME;
	}
}
