/*
 * Names an assembly by database, schema and object name; the schema acts as the qualifier and
 * every instance shows the same type label as its display name.
 */
package app.ui;

// Assembly object reference
public class ObjectName extends SchemaObject4
{
    public static final String TYPE_LABEL = Messages.get("type.Assembley", "Assembly");

    public String _database = "";
    public String _schema = "";
    public String _name = "";

    public ObjectName(String database, String schema, String objectName) {
        // Null parts become empty strings, so the getters hand back empty text instead of null.
        if (database == null) {
            database = "";
        }
        if (schema == null) {
            schema = "";
        }
        if (objectName == null) {
            objectName = "";
        }
        this._database = database;
        this._schema = schema;
        this._name = objectName;
    }

    @Override
    public String getName()
    {
        return _name;
    }

    @Override
    public String getQualifier()
    {
        return _schema;
    }

    @Override
    public String getDisplayName()
    {
        return TYPE_LABEL;
    }
}
