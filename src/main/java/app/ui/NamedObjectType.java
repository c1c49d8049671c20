/*
 * Presents a Java source object as a schema-scoped object, taking its name from the wrapped source
 * and reporting the Java source type name.
 */
package app.ui;

public class NamedObjectType
    extends SchemaScopedObject
    implements SchemaObjectHolder
{
    private JavaSourceObject javaSource;

    public NamedObjectType(
        final ServerConnection connection,
        final String catalog,
        final String owner,
        final JavaSourceObject javaSource)
    {
        // javaSource must not be null: its name is read here before the field is assigned.
        super(connection, catalog, owner, javaSource.getName());

        this.javaSource = javaSource;
    }

    @Override
    public String getTypeName()
    {
        return JavaSourceObject.TYPE_NAME;
    }

    @Override
    public String getSchemaName2()
    {
        throw new NotImplementedYetException();
    }

    @Override
    public String getDatabaseName2()
    {
        throw new NotImplementedYetException();
    }
}
