/*
 * Schema object identified by database, schema and name, with status starting as "VALID";
 * getQualifier returns the schema and getDisplayName returns a localized type label shared by all
 * instances.
 */
package app.ui;

public class SchemaObject6 extends SchemaObject4
    implements Cloneable
{

    public SchemaObject6(String database, String schema, String name) {
        status = "VALID";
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
        return OBJECT_TYPE_NAME;

    }

    public String qualifiedName(ConnectionProfile connectionprofile, boolean quoted, String qualifier1, String qualifier2) {
        // quoted is ignored and false is always passed on. The schema and name come from this
        // object.
        return buildQualifiedName(connectionprofile, false, qualifier1, qualifier2, _schema, _name);
    }

    public static final String OBJECT_TYPE_NAME;
    public String _database;
    public String _schema;
    public String _name;
    public String comment;
    public String description;
    public String status;

    static
    {
        // The label is looked up once, when the class loads, with "Object Type" as the fallback
        // text.
        OBJECT_TYPE_NAME = Messages.get("type.ObjectType", "Object Type");
    }
}
