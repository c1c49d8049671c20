/*
 * Holds a database object's database, schema, name and parent name in public fields. It supplies
 * the name, the schema as qualifier, and a quoted qualified name built from schema and name.
 * Copies come from clone, and emptiness depends on the name alone.
 */
package app.ui;

import java.sql.Timestamp;

public final class DatabaseObject2 extends SchemaObject4 implements Cloneable
{
    public static final String DEFAULT_TYPE = Messages.get("type.Default","Default");

    public String name;
    public String _database;
    public String _schema;
    public String label;
    public String parentName;
    public Timestamp createdDate;

    public DatabaseObject2(String database, String schema, String name, String pName)
    {
        _database = database;
        _schema = schema;
        this.name = name;
        parentName = pName;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifier()
    {
        return _schema;
    }

    /**
     * Returns the shared DEFAULT_TYPE text for every instance.
     */
    public String getDisplayName()
    {
        String label;
        label = DEFAULT_TYPE;
        return label;
    }

    public String formatName(ConnectionProfile profile, boolean upper, String quoteL, String quoteR)
    {
        return buildQualifiedName(profile, upper, quoteL, quoteR, _schema, name);
    }

    public boolean isEmpty()
    {
        boolean val = false;
        if ((name == null || name.length() == 0))
            val = true;
        return val;
    }

    /**
     * Returns null if clone throws, so callers must check the result.
     */
    public DatabaseObject2 copy()
    {
        DatabaseObject2 copy = null;
        try
        {
            copy = (DatabaseObject2)super.clone();
        }
        catch (Exception e) {}
        return copy;
    }
}
