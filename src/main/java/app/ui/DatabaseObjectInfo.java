/*
 * Holds the identifying fields of a database object (database, schema, name, type) plus
 * description, owner, system flag and location, all public and set by the constructor.
 */
package app.ui;

public class DatabaseObjectInfo extends SchemaObject4 implements Cloneable {
    /**
     * Resolved once at class load from Messages with the fallback "Event"; getDisplayName returns
     * this one shared label for every instance whatever its _type.
     */
    public static final String eventTypeName = Messages.get("type.Event", "Event");

    public String _database;
    public String _schema;
    public String _name;
    public String _type;
	public String description;
	public String owner;
	public boolean system = false;
	public String _location;

	public DatabaseObjectInfo(final String dbName,
                        final String schema,
                        final String name,
                        final String type,
						final String description,
						final String owner,
						final boolean system,
						final String location) {
        _database = dbName;
        _schema = schema;
        _name = name;
        _type = type;
		this.description = description;
		this.owner = owner;
		this.system = system;
		this._location = location;
    }

    @Override
    public String getName() {
        return _name;
    }

    /**
     * The schema serves as the qualifier, so the database name is not part of it.
     */
    @Override
    public String getQualifier() {
        return _schema;
    }

    @Override
    public String getDisplayName() {
        return eventTypeName;
    }
}
