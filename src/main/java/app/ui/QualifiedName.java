/*
 * A mutable holder for a name with its database and schema, a description and a marked flag.
 */
package app.ui;

public final class QualifiedName
    implements Cloneable
{
    public String name;
    public boolean marked = false;
    public String _description;
    public String database;
    public String schema;

    public QualifiedName() {}

    public QualifiedName(String database, String schema)
    {
        this.database = database;
        this.schema = schema;
    }
}
